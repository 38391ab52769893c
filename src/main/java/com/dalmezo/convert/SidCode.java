/*
 * Splits a 40-character code into five numeric fields and prints them back in decimal, separated
 * by colons. The first four characters are read as decimal and the remaining slices as
 * hexadecimal. A code of the wrong length, or one that fails to parse, is reported on standard
 * output.
 */
package com.dalmezo.convert;

public final class SidCode
{
    private FormatVersion owner;

    private HexNumberFormat hex4Format;
    private HexNumberFormat hex8Format;
    private HexNumberFormat hex16Format;

    private short sidPrefix;
    public int sidType;
    private long sidSerial;
    private long sidCheck;
    public long sidSuffix;

    public SidCode( FormatVersion fv, String code )
    {
        owner = fv;

        // Every field starts at zero, so a code of the wrong length prints as 0:0:0:0:0.
        sidPrefix = 0;
        sidType = 0;
        sidSerial = 0;
        sidCheck = 0;
        sidSuffix = 0;

        hex4Format = new HexNumberFormat( fv, 4 );
        hex8Format = new HexNumberFormat( fv, 8 );
        hex16Format = new HexNumberFormat( fv, 16 );

        // The slices are characters 0 to 4 for the prefix, read as decimal; 4 to 8 for the type; 8
        // to 16 for the serial; 16 to 24 for the check; and 24 to the end for the suffix. The #
        // prefix makes decode read the type, serial and check as hexadecimal; the sixteen-digit
        // suffix is read as an unsigned hexadecimal long.
        if ( code.length() == 40 )
        {
            try
            {
                sidPrefix = (short) Integer.parseInt( code.substring( 0, 4 ) );
                sidType = Integer.decode( "#" + code.substring( 4, 8 ) ).intValue();
                sidSerial = Long.decode( "#" + code.substring( 8, 16 ) ).longValue();
                sidCheck = Long.decode( "#" + code.substring( 16, 24 ) ).longValue();
                sidSuffix = Long.parseUnsignedLong( code.substring( 24 ), 16 );
            }
            catch ( NumberFormatException e )
            {
                System.out.println( "SID Conversion error with " + code );
                sidType = 0;
                sidPrefix = 0;
                sidSerial = 0;
                sidCheck = 0;
                sidSuffix = 0;
            }
        }
        else
        {
            System.out.println( "SID is wrong length " + code + " (" + code.length() + ")" );
        }
    }

    @Override
    public final String toString()
    {
        return sidPrefix + ":" + sidType + ":" + sidSerial + ":" + sidCheck + ":" + Long.toUnsignedString( sidSuffix );
    }
}
