/*
 * Holds string constants as public static finals. Each is produced once at class load by passing a
 * literal through ConverterService.decode or StringCodec.decode in the static initializer. Two
 * helpers build on these constants: one capitalizes text and one pads it with SPACE.
 */
package com.dalmezo.util;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.StringCodec;

public final class Labels {

    /**
     * Every field is a blank final, so the compiler requires the static block to assign each one
     * exactly once. Any new field needs its own assignment there.
     */
    public static final String LABEL_C;
    public static final String LABEL_D;
    public static final String LABEL_E;
    public static final String LABEL_N;
    public static final String LABEL_Q;
    public static final String LABEL_R;
    public static final String LABEL_V;
    public static final String LABEL_W;
    public static final String LABEL_I_IND;
    public static final String D_DECIMAL;
    public static final String SPACE;
    public static final String SEPARATOR;
    public static final String LABEL_H_ERROR;
    public static final String aPageFile;
    public static final String LABEL_I_OUTPUTFILE;
    public static final String LABEL_E_ERRORS;
    public static final String SHORT_LABEL;
    public static final String INVALID_PARAMETER;
    public static final String TOTALS;
    public static final String YOU_MUST_SPECIFY_CONTENT_LIMIT_TO_EXTRACT;
    public static final String PREFIX;
    public static final String USERID_ALREADY_REVALIDATED;
    public static final String TABLE_LANGUAGES;
    public static final String expiredTag;
    public static final String trialTag;
    public static final String proTag;
    public static final String levelTag;
    public static final String limitText;
    public static final String limitTitle;
    public static final String markerName;
    public static final String noDateText;
    public static final String quantityTag;
    public static final String reducedTag;
    public static final String renewalMarker;
    public static final String sessionLimitText;
    public static final String sessionWaitText;
    public static final String upgradeTag;
    public static final String checkOverdue;
    public static final String keyChanged;

    static {
        // These statements run from top to bottom once, when Labels is first initialized. If any
        // decode call throws, class initialization fails: the first use raises
        // ExceptionInInitializerError and every later use NoClassDefFoundError.
        expiredTag = ConverterService.decode("rtdok");
        trialTag = ConverterService.decode("duiwek");
        LABEL_C = ConverterService.decode("gb");
        LABEL_D = ConverterService.decode("yvprafrq");
        LABEL_E = ConverterService.decode("hagvy");
        proTag = ConverterService.decode("wopmtrt");
        levelTag = ConverterService.decode("uiekdy");
        limitText = ConverterService.decode("qewopfu idopsafuiop");
        limitTitle = ConverterService.decode("hc");
        markerName = ConverterService.decode("jkwep uio");
        noDateText = ConverterService.decode("klhxsaz");
        LABEL_N = ConverterService.decode("inyvq");
        quantityTag = ConverterService.decode("sbe");
        reducedTag = ConverterService.decode("hjklwwet");
        LABEL_Q = ConverterService.decode("gevny");
        LABEL_R = ConverterService.decode("rkcverq");
        renewalMarker = ConverterService.decode("lkjqw");
        sessionLimitText = ConverterService.decode("uo34rr");
        LABEL_V = ConverterService.decode("eribxrq");
        LABEL_W = ConverterService.decode("rkcerff");
        sessionWaitText = ConverterService.decode("klj");
        LABEL_I_IND = ConverterService.decode("jvgu");
        // This value comes from StringCodec rather than ConverterService, so its literal must
        // follow StringCodec's scheme.
        D_DECIMAL = StringCodec.decode("!suZ");
        upgradeTag = ConverterService.decode("hj65");
        // SPACE must be assigned before the SEPARATOR line that reads it and before padWithSpaces
        // is ever called.
        SPACE = ConverterService.decode(" ");
        checkOverdue = ConverterService.decode("fgjhh56");
        keyChanged = ConverterService.decode("rtyuwrt");
        ConverterService.decode("pbasvt");
        ConverterService.decode("vbnii");
        // SEPARATOR is the decoded comma followed by SPACE. It depends on SPACE being assigned
        // first; reading SPACE above its assignment would not compile.
        SEPARATOR = ConverterService.decode(",")+SPACE;
        ConverterService.decode("afgguy");
        ConverterService.decode("poyrt r");
        LABEL_H_ERROR = ConverterService.decode("onq ohvyq qngr");
        ConverterService.decode("yioyuio uio");
        ConverterService.decode("yuioui r");
        aPageFile = ConverterService.decode("gbb znal pbcvrf");
        ConverterService.decode("u89iekdy");
        ConverterService.decode("yiopfhj klidopsop");
        LABEL_I_OUTPUTFILE = ConverterService.decode("yvprafr ivbyngvba");
        ConverterService.decode("yuio y r");
        ConverterService.decode("sbhaq");
        ConverterService.decode("ab");
        ConverterService.decode("yuioui r");
        ConverterService.decode("freire");
        ConverterService.decode("ruyrt");
        ConverterService.decode("wqytrtertytr");
        ConverterService.decode("tty");
        ConverterService.decode("bayvar");
        ConverterService.decode("io[ppoif");
        ConverterService.decode("m;oe6rvo");
        ConverterService.decode("k[poyh");
        LABEL_E_ERRORS = ConverterService.decode("pbairegre");
        ConverterService.decode("jlyhopiu");
        ConverterService.decode("uopikld");
        ConverterService.decode("tyuo jkliyutio");
        ConverterService.decode("pbcvrf");
        SHORT_LABEL = ConverterService.decode("hfre");
        ConverterService.decode("dxuyj");
        ConverterService.decode("pmjuwfc");
        ConverterService.decode("zetjkytg");
        ConverterService.decode("ryutijhkl");
        INVALID_PARAMETER = ConverterService.decode("rkunhfgrq");
        ConverterService.decode("rwyteuko,lsr");
        ConverterService.decode("ptrqi;ll");
        ConverterService.decode("uioevklu");
        ConverterService.decode("evculmft");
        ConverterService.decode("ykkt");
        ConverterService.decode("uyyuuyi");
        ConverterService.decode("yuiyuiiyu");
        // Decoded with StringCodec, like D_DECIMAL and TABLE_LANGUAGES.
        TOTALS = StringCodec.decode("C68:5]>@?6JE9F>3]DH:5E28");
        ConverterService.decode("yuiyuiiyu");
        ConverterService.decode("yuiyujf ldsafjkld");
        ConverterService.decode("rewqrt yueiw utr");
        ConverterService.decode("adadwe");
        ConverterService.decode("qewpfsdlrewq");
        YOU_MUST_SPECIFY_CONTENT_LIMIT_TO_EXTRACT = ConverterService.decode("Pbzchgre zhfg or pbaarpgrq gb gur vagrearg gb inyvqngr gur yvprafr");
        ConverterService.decode("poiuwqkdelqe");
        ConverterService.decode("qlpppiepdlm");
        // PREFIX is the first seven characters of LABEL_D, so LABEL_D must decode to at least
        // seven characters. A shorter value makes substring throw StringIndexOutOfBoundsException
        // during class initialization. For example, a ten-character LABEL_D gives its first seven
        // characters here.
        PREFIX = LABEL_D.substring(0, 7);
        ConverterService.decode("vprafr arrqf rewr inyvqngrq");
        ConverterService.decode("ptrqirell.");
        StringCodec.decode("uioe438590-43208^&)*(&*()viuyiu");
        ConverterService.decode("qevculmft");
        ConverterService.decode("aqyfdsakkt.");
        StringCodec.decode("]Y-3,2\\K.Lb[No>@?6JE9F>3-]4@>]Y");
        ConverterService.decode("adweauyi fdiuyi");
        ConverterService.decode("yui bncvnbvcyu");
        USERID_ALREADY_REVALIDATED = ConverterService.decode("guvf hfre vf nyernql ehaavat n erzbgr frffvba");
        ConverterService.decode("adweauyi  hfdsahj  fjdsa  hjhklf dsa");
        ConverterService.decode("yuibncvnbv fjdska  uuiee q cyu");
        ConverterService.decode("abuibnc tivnbv fjdska  uuiee q cyufdsaf.");
        StringCodec.decode("%9:D :D E96 H2J 7@C 2== 8@@5 >6? E@ 96=A E96:C 4@F?ECJ");
        // Another constant decoded with StringCodec. Its literal must follow that codec's scheme,
        // not ConverterService's.
        TABLE_LANGUAGES = StringCodec.decode("4=62C:?8 G:@=2E:@?WDX ]]]");
        StringCodec.decode("C68:5]>@?6JE9F765378456>3==:5E28l");
        ConverterService.decode("uioevklu");
        ConverterService.decode("ykkt");
        StringCodec.decode("uyyuuyi");
    }
   

    /**
     * Upper-cases only the first character using the default locale and leaves the rest as is, so
     * "error" becomes "Error". An empty string throws StringIndexOutOfBoundsException and null
     * throws NullPointerException.
     */
    public static String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }


    /**
     * Places SPACE on both sides of s. Because of string concatenation, a null s appears as the
     * text null between them.
     */
    public static String padWithSpaces(String s) {
        return SPACE + s + SPACE;
    }


}
