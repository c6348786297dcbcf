/*
 * Groups fixed integer identifiers into nested holder classes, one per kind (animators, strings,
 * dimensions, colors, ids, menus, fonts, raws, styles, integers, styleables), so callers reach a
 * value as AppResources.Strings.String1 and the like. Nothing here runs code: every member is a
 * static final constant set from a literal. The only link between groups is that the Styleables
 * array repeats the three Animators values in the same order, and the Styleables index constants
 * point into that array.
 */
package light.meter.lux.meter.measure.illuminance;

/**
 * Holder only: it declares no fields or methods of its own, just the nested groups. Every int
 * constant here is public static final with a literal initializer, so the Java compiler copies the
 * value into each class that reads it; after changing a value, recompile every caller or it keeps
 * the old number.
 */
public final class AppResources {
    /**
     * These three values reappear, in the same order, as the elements of
     * Styleables.StyleableValues, so editing one here without the matching element there breaks
     * the pairing between the two groups.
     */
    public static final class Animators {
        public static final int Anim1=0x7f030238;
        public static final int Anim2=0x7f0302e9;
        public static final int Anim3=0x7f0303b2;
    }
    /**
     * All thirteen values begin with 0x7f05. String1 to String4 run consecutively from 0x7f050021,
     * but the later ones are spaced apart, so neighbouring names cannot be assumed to hold
     * neighbouring values.
     */
    public static final class Strings {
        public static final int String1=0x7f050021;
        public static final int String2=0x7f050022;
        public static final int String3=0x7f050023;
        public static final int String4=0x7f050024;
        public static final int String5=0x7f05006e;
        public static final int String6=0x7f050259;
        public static final int String7=0x7f05025a;
        public static final int String8=0x7f050263;
        public static final int String9=0x7f050264;
        public static final int String10=0x7f050265;
        public static final int String11=0x7f050272;
        public static final int String12=0x7f050273;
        public static final int String13=0x7f050276;
    }
    /**
     * The Dimen numbering does not follow the values: Dimen1 and Dimen2 are 0x7f0700bf and
     * 0x7f0700c0, Dimen3 to Dimen7 jump to 0x7f070107 onward, and Dimen8 drops back to 0x7f070078
     * before climbing again to Dimen33 at 0x7f0700be. Look values up by name, never by position or
     * arithmetic.
     */
    public static final class Dimens {
        public static final int Dimen1=0x7f0700bf;
        public static final int Dimen2=0x7f0700c0;
        public static final int Dimen3=0x7f070107;
        public static final int Dimen4=0x7f070108;
        public static final int Dimen5=0x7f070109;
        public static final int Dimen6=0x7f07010a;
        public static final int Dimen7=0x7f07010b;
        public static final int Dimen8=0x7f070078;
        public static final int Dimen9=0x7f07007b;
        public static final int Dimen10=0x7f07007c;
        public static final int Dimen11=0x7f07007d;
        public static final int Dimen12=0x7f07007e;
        public static final int Dimen13=0x7f07007f;
        public static final int Dimen14=0x7f070080;
        public static final int Dimen15=0x7f070081;
        public static final int Dimen16=0x7f07009d;
        public static final int Dimen17=0x7f07009e;
        public static final int Dimen18=0x7f0700a4;
        public static final int Dimen19=0x7f0700a5;
        public static final int Dimen20=0x7f0700a6;
        public static final int Dimen21=0x7f0700a9;
        public static final int Dimen22=0x7f0700aa;
        public static final int Dimen23=0x7f0700ab;
        public static final int Dimen24=0x7f0700ad;
        public static final int Dimen25=0x7f0700ae;
        public static final int Dimen26=0x7f0700af;
        public static final int Dimen27=0x7f0700b0;
        public static final int Dimen28=0x7f0700b1;
        public static final int Dimen29=0x7f0700b3;
        public static final int Dimen30=0x7f0700b7;
        public static final int Dimen31=0x7f0700b8;
        public static final int Dimen32=0x7f0700bd;
        public static final int Dimen33=0x7f0700be;

    }
    /**
     * The seven values are consecutive from 0x7f080000, so ColorN equals 0x7f080000 plus N minus
     * one; for example Color5 is 0x7f080004.
     */
    public static final class Colors {
        public static final int Color1=0x7f080000;
        public static final int Color2=0x7f080001;
        public static final int Color3=0x7f080002;
        public static final int Color4=0x7f080003;
        public static final int Color5=0x7f080004;
        public static final int Color6=0x7f080005;
        public static final int Color7=0x7f080006;

    }
    /**
     * Id1 to Id26 rise with the suffix, but from Id27 the names alternate between two ranges (Id27
     * is 0x7f090062, Id28 is 0x7f090227, Id29 is 0x7f090087). Id71 at 0x7f090193 sits just below
     * Id1, so sorting these names does not sort their values.
     */
    public static final class Ids {
        public static final int Id1=0x7f090194;
        public static final int Id2=0x7f090198;
        public static final int Id3=0x7f09019a;
        public static final int Id4=0x7f09019b;
        public static final int Id5=0x7f09019c;
        public static final int Id6=0x7f0901a5;
        public static final int Id7=0x7f0901a6;
        public static final int Id8=0x7f0901a7;
        public static final int Id9=0x7f0901a8;
        public static final int Id10=0x7f0901a9;
        public static final int Id11=0x7f0901ac;
        public static final int Id12=0x7f0901c4;
        public static final int Id13=0x7f0901e7;
        public static final int Id14=0x7f0901ec;
        public static final int Id15=0x7f0901ed;
        public static final int Id16=0x7f090211;
        public static final int Id17=0x7f090212;
        public static final int Id18=0x7f09021e;
        public static final int Id19=0x7f09021f;
        public static final int Id20=0x7f090220;
        public static final int Id21=0x7f090221;
        public static final int Id22=0x7f090222;
        public static final int Id23=0x7f090223;
        public static final int Id24=0x7f090224;
        public static final int Id25=0x7f090225;
        public static final int Id26=0x7f090226;
        public static final int Id27=0x7f090062;
        public static final int Id28=0x7f090227;
        public static final int Id29=0x7f090087;
        public static final int Id30=0x7f090228;
        public static final int Id31=0x7f090088;
        public static final int Id32=0x7f090229;
        public static final int Id33=0x7f090089;
        public static final int Id34=0x7f09022a;
        public static final int Id35=0x7f09008a;
        public static final int Id36=0x7f09022b;
        public static final int Id37=0x7f09008b;
        public static final int Id38=0x7f09022c;
        public static final int Id39=0x7f09008c;
        public static final int Id40=0x7f09022d;
        public static final int Id41=0x7f0900a7;
        public static final int Id42=0x7f09022e;
        public static final int Id43=0x7f0900ad;
        public static final int Id44=0x7f09022f;
        public static final int Id45=0x7f0900d8;
        public static final int Id46=0x7f090230;
        public static final int Id47=0x7f0900d9;
        public static final int Id48=0x7f090231;
        public static final int Id49=0x7f09010c;
        public static final int Id50=0x7f090232;
        public static final int Id51=0x7f09010d;
        public static final int Id52=0x7f090233;
        public static final int Id53=0x7f09010e;
        public static final int Id54=0x7f090234;
        public static final int Id55=0x7f09010f;
        public static final int Id56=0x7f090235;
        public static final int Id57=0x7f090118;
        public static final int Id58=0x7f090236;
        public static final int Id59=0x7f09011d;
        public static final int Id60=0x7f090237;
        public static final int Id61=0x7f090122;
        public static final int Id62=0x7f090238;
        public static final int Id63=0x7f090123;
        public static final int Id64=0x7f090239;
        public static final int Id65=0x7f090124;
        public static final int Id66=0x7f090125;
        public static final int Id67=0x7f090126;
        public static final int Id68=0x7f090127;
        public static final int Id69=0x7f090128;
        public static final int Id70=0x7f09012b;
        public static final int Id71=0x7f090193;

    }
    /**
     * All values start with 0x7f0c and rise with the suffix, from Menu1 at 0x7f0c001c to Menu15 at
     * 0x7f0c0078, but with uneven steps, so one value cannot be derived from another.
     */
    public static final class Menus {
        public static final int Menu1=0x7f0c001c;
        public static final int Menu2=0x7f0c001d;
        public static final int Menu3=0x7f0c001e;
        public static final int Menu4=0x7f0c001f;
        public static final int Menu5=0x7f0c0020;
        public static final int Menu6=0x7f0c0024;
        public static final int Menu7=0x7f0c0035;
        public static final int Menu8=0x7f0c0036;
        public static final int Menu9=0x7f0c0049;
        public static final int Menu10=0x7f0c006f;
        public static final int Menu11=0x7f0c0070;
        public static final int Menu12=0x7f0c0071;
        public static final int Menu13=0x7f0c0072;
        public static final int Menu14=0x7f0c0076;
        public static final int Menu15=0x7f0c0078;

    }
    /**
     * A single-entry group; Font1 is its only constant.
     */
    public static final class Fonts {
        public static final int Font1=0x7f0e0000;


    }
    /**
     * A single-entry group; Raw1 is its only constant.
     */
    public static final class Raws {
        public static final int Raw1=0x7f100003;

    }
    /**
     * Values rise with the suffix: Style4 to Style8 are consecutive from 0x7f110046, while Style9
     * at 0x7f1100b8 lies well above the rest.
     */
    public static final class Styles {
        public static final int Style1=0x7f11001c;
        public static final int Style2=0x7f110028;
        public static final int Style3=0x7f11003c;
        public static final int Style4=0x7f110046;
        public static final int Style5=0x7f110047;
        public static final int Style6=0x7f110048;
        public static final int Style7=0x7f110049;
        public static final int Style8=0x7f11004a;
        public static final int Style9=0x7f1100b8;

    }
    /**
     * Unlike Colors, these two are far apart, so Integer2 is not Integer1 plus one.
     */
    public static final class Integers {
        public static final int Integer1=0x7f120202;
        public static final int Integer2=0x7f1202b5;
    }
    /**
     * StyleableIndex1 to StyleableIndex3 are the positions 0, 1 and 2 in StyleableValues. For
     * example, StyleableValues[StyleableIndex2] yields 0x7f0302e9, the same number as
     * Animators.Anim2.
     */
    public static final class Styleables {
        public static final int StyleableIndex1 = 0;
        public static final int StyleableIndex2 = 1;
        public static final int StyleableIndex3 = 2;
        /**
         * Exactly three elements, one for each index constant above; any index beyond 2 throws
         * ArrayIndexOutOfBoundsException, so a new index constant needs a matching element here.
         */
        public static final int[] StyleableValues = { 0x7f030238, 0x7f0302e9, 0x7f0303b2 };
    }
}
