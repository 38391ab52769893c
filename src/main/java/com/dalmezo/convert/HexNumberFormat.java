/*
 * Formats numbers as upper-case hexadecimal, left-padded with zeros to a set width; doubles are
 * truncated to long first.
 */
package com.dalmezo.convert;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public final class HexNumberFormat extends NumberFormat
{
    private FormatVersion owner;
    private int width = 8;

    public HexNumberFormat( FormatVersion fv, int width )
    {
        super();
        owner = fv;
        this.width = width;
    }

    @Override
    public final StringBuffer format( double n, StringBuffer sb, FieldPosition fp )
    {
        return format( (long) n, sb, fp );
    }

    @Override
    public final StringBuffer format( long n, StringBuffer sb, FieldPosition fp )
    {
        // Width 8 turns 255 into 000000FF. A value already wider than width is printed in full,
        // and a negative value comes out as sixteen two's-complement digits.
        String hex = Long.toHexString( n ).toUpperCase();
        int padding = width - hex.length();
        padding = padding > 0 ? padding : 0;
        for ( int j = 0; j < padding; ++j )
        {
            sb.append( 0 );
        }
        sb.append( hex );
        return sb;
    }

    @Override
    public final Number parse( String source, ParsePosition parsePosition )
    {
        return null;
    }
}
