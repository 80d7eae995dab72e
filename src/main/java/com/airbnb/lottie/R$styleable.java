/*
 * Publishes shared int constants and int arrays for other classes to read, and does no work at
 * runtime beyond filling those arrays. The arrays are blank finals that the static initializer
 * fills once, in textual order, when the class is first actively used. The styleableIndex ints are
 * compile-time constants that callers use as positions into those arrays. Every array lists its
 * values in ascending numeric order. Several arrays repeat single values or whole contents of
 * others, so a value's position depends on which array is read.
 */
package com.airbnb.lottie;

/**
 * Has only static members, so an instance would carry no state and all access goes through the
 * class name.
 */
public final class R$styleable {
    /**
     * Built element by element in the static block with 29 entries; its positions 3 to 8 hold the
     * same six values that attrsAnimatedSpacing holds at positions 5 to 10.
     */
    public static final int[] animationAttrs;

    /**
     * Each array field here is final only as a reference: the static block assigns it exactly
     * once, but its elements stay writable, and a write is seen by every reader of that shared
     * array.
     */
    public static final int[] attrsAnimatedAlpha;
    public static final int[] attrsAnimatedBlend;
    public static final int[] attrsAnimatedCap;
    public static final int[] attrsAnimatedCapital;
    public static final int[] attrsAnimatedColor;
    public static final int[] attrsAnimatedColorStop;
    public static final int[] attrsAnimatedCurve;
    public static final int[] attrsAnimatedDash;
    public static final int[] attrsAnimatedDimension;
    public static final int[] attrsAnimatedEase;
    public static final int[] attrsAnimatedEffect;
    public static final int[] attrsAnimatedFill;
    public static final int[] attrsAnimatedFilter;
    public static final int[] attrsAnimatedFrame;
    public static final int[] attrsAnimatedGap;
    public static final int[] attrsAnimatedGradient;
    public static final int[] attrsAnimatedGroup;
    public static final int[] attrsAnimatedImage;
    public static final int[] attrsAnimatedJoin;
    public static final int[] attrsAnimatedKeyframe;
    public static final int[] attrsAnimatedLayer;
    public static final int[] attrsAnimatedLayout;
    public static final int[] attrsAnimatedMargin;
    public static final int[] attrsAnimatedMarker;
    public static final int[] attrsAnimatedMatte;
    public static final int[] attrsAnimatedOffset;
    public static final int[] attrsAnimatedPair;
    public static final int[] attrsAnimatedPath;
    public static final int[] attrsAnimatedPopup;
    public static final int[] attrsAnimatedRange;
    public static final int[] attrsAnimatedRotation;
    public static final int[] attrsAnimatedScale;
    public static final int[] attrsAnimatedShadow;
    public static final int[] attrsAnimatedSize;
    public static final int[] attrsAnimatedSpacing;
    public static final int[] attrsAnimatedStroke;
    public static final int[] attrsAnimatedText;
    public static final int[] attrsAnimatedTiming;
    public static final int[] attrsAnimatedTint;
    public static final int[] attrsAnimatedTrack;
    public static final int[] attrsAnimatedTransform;
    public static final int[] attrsAnimatedVisibility;
    public static final int[] attrsAnimatedView;
    /**
     * Zero-length, so a loop over it runs no iterations and any index, even styleableIndexZero,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsEmpty;
    /**
     * These are compile-time constants 0 through 16, listed by name rather than by value. javac
     * copies their values into each class that reads them, so a change here reaches callers only
     * when they are recompiled, and reading one does not run this class's static initializer.
     */
    public static final int styleableIndexEight = 8;
    public static final int styleableIndexEleven = 11;
    public static final int styleableIndexFifteen = 15;
    public static final int styleableIndexFive = 5;
    public static final int styleableIndexFour = 4;
    public static final int styleableIndexFourteen = 14;
    public static final int styleableIndexNine = 9;
    public static final int styleableIndexOne = 1;
    public static final int styleableIndexSeven = 7;
    public static final int styleableIndexSix = 6;
    /**
     * Highest index here: it selects the last element of the 17-entry attrsAnimatedCap and
     * attrsAnimatedKeyframe, while the 16-entry attrsAnimatedLayout throws
     * ArrayIndexOutOfBoundsException for it.
     */
    public static final int styleableIndexSixteen = 16;
    public static final int styleableIndexTen = 10;
    public static final int styleableIndexThirteen = 13;
    public static final int styleableIndexThree = 3;
    public static final int styleableIndexTwelve = 12;
    public static final int styleableIndexTwo = 2;
    public static final int styleableIndexZero = 0;

    static {
        // Filled by indexed assignments instead of an initializer list; sized 29, so indices 0 to
        // 28 must all be written, and any slot left out would keep Java's default value 0.
        int[] animationValues = new int[29];
        animationValues[0] = 2130968664;
        animationValues[1] = 2130968671;
        animationValues[2] = 2130968672;
        animationValues[3] = 2130968919;
        animationValues[4] = 2130968920;
        animationValues[5] = 2130968921;
        animationValues[6] = 2130968922;
        animationValues[7] = 2130968923;
        animationValues[8] = 2130968924;
        animationValues[9] = 2130968962;
        animationValues[10] = 2130968982;
        animationValues[11] = 2130968983;
        animationValues[12] = 2130969014;
        animationValues[13] = 2130969158;
        animationValues[14] = 2130969165;
        animationValues[15] = 2130969171;
        animationValues[16] = 2130969172;
        animationValues[17] = 2130969176;
        animationValues[18] = 2130969193;
        animationValues[19] = 2130969218;
        animationValues[20] = 2130969446;
        animationValues[21] = 2130969579;
        animationValues[22] = 2130969631;
        animationValues[23] = 2130969639;
        animationValues[24] = 2130969640;
        animationValues[25] = 2130969843;
        animationValues[26] = 2130969847;
        animationValues[27] = 2130969984;
        animationValues[28] = 2130969998;
        animationAttrs = animationValues;
        // Its single value also opens attrsAnimatedStroke and attrsAnimatedTiming; the three are
        // separate arrays, so a write to one leaves the others unchanged.
        attrsAnimatedPopup = new int[]{16842931};
        attrsAnimatedColor = new int[]{16843071};
        attrsEmpty = new int[0];
        attrsAnimatedImage = new int[]{2130968664, 2130968671, 2130968833, 2130969158, 2130969847, 2130969998};
        attrsAnimatedPair = new int[]{2130969050, 2130969199};
        attrsAnimatedGroup = new int[]{16842994, 2130968748, 2130968749, 2130969434, 2130969435, 2130969569, 2130969734, 2130969738};
        // Holds the same six values in the same order as attrsAnimatedColorStop, but as a distinct
        // array, so == between them is false while Arrays.equals is true.
        attrsAnimatedFrame = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Shares its first value with attrsAnimatedEase and attrsAnimatedDimension and its second
        // with attrsAnimatedCapital and attrsAnimatedAlpha, so one value sits at different
        // positions, for example index 1 here but index 0 in attrsAnimatedCapital.
        attrsAnimatedSize = new int[]{16842960, 16843161};
        attrsAnimatedCapital = new int[]{16843161, 16843849, 16843850, 16843851};
        attrsAnimatedOffset = new int[]{16843033, 2130969758, 2130969982, 2130969983};
        attrsAnimatedScale = new int[]{16843074, 2130969977, 2130969978, 2130969979};
        attrsAnimatedRotation = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Has 22 entries, so the styleableIndex constants reach only positions 0 to 16; the last
        // five entries, positions 17 to 21, have no named index.
        attrsAnimatedText = new int[]{16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969002, 2130969003, 2130969018, 2130969096, 2130969127, 2130969136, 2130969347, 2130969427, 2130969890, 2130969945};
        // Longest array in the class and well past position 16, so most of its positions have no
        // named styleableIndex constant.
        attrsAnimatedView = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968623, 2130968624, 2130968625, 2130968626, 2130968657, 2130968723, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968750, 2130968751, 2130968777, 2130968787, 2130968870, 2130968871, 2130968872, 2130968874, 2130968875, 2130968876, 2130968877, 2130968894, 2130968896, 2130968906, 2130968934, 2130968979, 2130968980, 2130968981, 2130968985, 2130968990, 2130969007, 2130969008, 2130969011, 2130969012, 2130969013, 2130969171, 2130969187, 2130969430, 2130969431, 2130969432, 2130969433, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969606, 2130969607, 2130969608, 2130969630, 2130969632, 2130969652, 2130969654, 2130969655, 2130969656, 2130969708, 2130969709, 2130969710, 2130969711, 2130969749, 2130969750, 2130969854, 2130969913, 2130969915, 2130969916, 2130969917, 2130969919, 2130969920, 2130969921, 2130969922, 2130969933, 2130969934, 2130970036, 2130970037, 2130970039, 2130970040, 2130970072, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095};
        attrsAnimatedLayer = new int[]{2130968627};
        attrsAnimatedTrack = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969343};
        attrsAnimatedMargin = new int[]{16843015, 2130968746, 2130968752, 2130968753};
        // Path, and the Stroke, Shadow and Filter arrays below, match the four rxpermissions2
        // arrays in content but are separate objects, so edits to one copy never reach the other.
        attrsAnimatedPath = new int[]{2130969239, 2130969827};
        attrsAnimatedStroke = new int[]{16842931, 2130969353, 2130969354, 2130969355, 2130969404, 2130969414, 2130969415};
        attrsAnimatedFill = new int[]{2130968650, 2130968651, 2130968703, 2130968869, 2130968999, 2130969141, 2130969748, 2130969965};
        attrsAnimatedShadow = new int[]{2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
        attrsAnimatedFilter = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969126, 2130969135, 2130969136, 2130969137, 2130970065};
        // Uses the same indexed-assignment pattern as animationValues, with 12 slots for indices 0
        // to 11.
        int[] effectValues = new int[12];
        effectValues[0] = 16843165;
        effectValues[1] = 16843166;
        effectValues[2] = 16843169;
        effectValues[3] = 16843170;
        effectValues[4] = 16843171;
        effectValues[5] = 16843172;
        effectValues[6] = 16843265;
        effectValues[7] = 16843275;
        effectValues[8] = 16844048;
        effectValues[9] = 16844049;
        effectValues[10] = 16844050;
        effectValues[11] = 16844051;
        attrsAnimatedEffect = effectValues;
        attrsAnimatedMatte = new int[]{16843173, 16844052};
        attrsAnimatedTransform = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968983, 2130968988, 2130969519, 2130969730};
        attrsAnimatedTiming = new int[]{16842931, 16842996, 16842997, 16843137};
        attrsAnimatedRange = new int[]{16843436, 16843437};
        // Has 17 entries, so styleableIndexZero through styleableIndexSixteen address each of them
        // exactly once.
        attrsAnimatedKeyframe = new int[]{2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467};
        attrsAnimatedEase = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Has 23 slots, indices 0 to 22; positions 17 to 22 lie beyond the highest named index.
        int[] curveValues = new int[23];
        curveValues[0] = 16842754;
        curveValues[1] = 16842766;
        curveValues[2] = 16842960;
        curveValues[3] = 16843014;
        curveValues[4] = 16843156;
        curveValues[5] = 16843230;
        curveValues[6] = 16843231;
        curveValues[7] = 16843233;
        curveValues[8] = 16843234;
        curveValues[9] = 16843235;
        curveValues[10] = 16843236;
        curveValues[11] = 16843237;
        curveValues[12] = 16843375;
        curveValues[13] = 2130968591;
        curveValues[14] = 2130968611;
        curveValues[15] = 2130968613;
        curveValues[16] = 2130968629;
        curveValues[17] = 2130968918;
        curveValues[18] = 2130969182;
        curveValues[19] = 2130969183;
        curveValues[20] = 2130969587;
        curveValues[21] = 2130969728;
        curveValues[22] = 2130970042;
        attrsAnimatedCurve = curveValues;
        attrsAnimatedMarker = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969636, 2130969837};
        attrsAnimatedDash = new int[]{16843126, 16843465, 2130969595};
        attrsAnimatedGap = new int[]{2130969821};
        attrsAnimatedJoin = new int[]{2130969597, 2130969603};
        attrsAnimatedCap = new int[]{16842970, 16843039, 16843296, 16843364, 2130968826, 2130968909, 2130968971, 2130969143, 2130969184, 2130969349, 2130969648, 2130969649, 2130969706, 2130969707, 2130969842, 2130969851, 2130970078};
        attrsAnimatedGradient = new int[]{16842930, 16843126, 16843131, 16843362, 2130969631};
        attrsAnimatedColorStop = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrsAnimatedAlpha = new int[]{16843161};
        attrsAnimatedBlend = new int[]{16843044, 16843045, 16843074, 2130969733, 2130969751, 2130969852, 2130969853, 2130969855, 2130969971, 2130969972, 2130969973, 2130970047, 2130970054, 2130970055};
        // Has 16 entries, so styleableIndexFifteen is its last valid position; its final four
        // values also appear, in the same order, in attrsAnimatedText.
        attrsAnimatedLayout = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969127, 2130969136, 2130969890, 2130969945};
        attrsAnimatedSpacing = new int[]{16842927, 16843072, 2130968747, 2130968858, 2130968859, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130969446, 2130969448, 2130969512, 2130969520, 2130969576, 2130969577, 2130969631, 2130969843, 2130969845, 2130969846, 2130969984, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969996, 2130969997};
        attrsAnimatedVisibility = new int[]{16842752, 16842970, 2130969599, 2130969602, 2130969963};
        attrsAnimatedTint = new int[]{16842964, 2130968673, 2130968674};
        // Java requires every blank final static field to be definitely assigned by the end of
        // this block, so each array field is non-null once initialization finishes.
        attrsAnimatedDimension = new int[]{16842960, 16842994, 16842995};
    }
}
