/*
 * Pairs an institution id with its name; the constructor takes the id first, then the name.
 */
package com.dalmezo.convert.util;

import java.io.Serializable;

public final class InstitutionInfo implements Serializable
{
    public String institutionName;
    public String institutionId;
    
    public InstitutionInfo(String id, String name)
    {
        this.institutionName = name;
        this.institutionId = id;
    }
}
