/*
 * Stand-in for the installer runtime's update checker: reads the descriptor XML at the given URL
 * and collects the newVersion attribute of each entry element. The running version is the
 * system property sys.version.
 */
package com.install4j.api.update;

import com.install4j.api.context.UserCanceledException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class UpdateChecker {

    public static UpdateDescriptor getUpdateDescriptor(String url, ApplicationDisplayMode mode)
            throws UserCanceledException, IOException {
        List<UpdateDescriptorEntry> entries = new ArrayList<UpdateDescriptorEntry>();
        try (InputStream in = new URL(url).openStream()) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("entry");
            for (int i = 0; i < nodes.getLength(); i++) {
                entries.add(new UpdateDescriptorEntry(((Element) nodes.item(i)).getAttribute("newVersion")));
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return new UpdateDescriptor(entries, System.getProperty("sys.version"));
    }
}
