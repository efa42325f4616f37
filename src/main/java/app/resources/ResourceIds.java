/*
 * Declares a table of int constants, each named by case, letter and an optional suffix of 0, 1 or
 * 2; the class holds nothing else. Each is a static final int with a literal value, so Java copies
 * the value into every class that reads it, and a changed value here reaches such a class only
 * after it is recompiled. Values do not follow declaration order: each suffix series falls into
 * separate numeric runs, described where each run begins below. No two constants share a value.
 */
package app.resources;

public final class ResourceIds {
    /**
     * Plain lowercase a through l run consecutively from 2131951855 to 2131951866; plain m through
     * z continue in a separate run that starts at 2131951957.
     */
    public static final int resourceIdLowerA = 2131951855;
    /**
     * The 0-suffixed lowercase a0 through k0 are consecutive, from 2131951997 to 2131952007,
     * directly after plain uppercase Z at 2131951996.
     */
    public static final int resourceIdLowerA0 = 2131951997;
    /**
     * Lowercase a1 through f1 are not evenly spaced: 2131952251, 2131952253 and 2131952255, then
     * 2131952256 to 2131952258. After that, g1 through z1 run consecutively.
     */
    public static final int resourceIdLowerA1 = 2131952251;
    /**
     * Only a2 through h2 carry suffix 2. They are consecutive from 2131952387 to 2131952394, the
     * largest value in the class, and follow uppercase Z1 at 2131952386.
     */
    public static final int resourceIdLowerA2 = 2131952387;
    public static final int resourceIdLowerB = 2131951856;
    public static final int resourceIdLowerB0 = 2131951998;
    public static final int resourceIdLowerB1 = 2131952253;
    public static final int resourceIdLowerB2 = 2131952388;
    public static final int resourceIdLowerC = 2131951857;
    public static final int resourceIdLowerC0 = 2131951999;
    public static final int resourceIdLowerC1 = 2131952255;
    public static final int resourceIdLowerC2 = 2131952389;
    public static final int resourceIdLowerD = 2131951858;
    public static final int resourceIdLowerD0 = 2131952000;
    public static final int resourceIdLowerD1 = 2131952256;
    public static final int resourceIdLowerD2 = 2131952390;
    public static final int resourceIdLowerE = 2131951859;
    public static final int resourceIdLowerE0 = 2131952001;
    public static final int resourceIdLowerE1 = 2131952257;
    public static final int resourceIdLowerE2 = 2131952391;
    public static final int resourceIdLowerF = 2131951860;
    public static final int resourceIdLowerF0 = 2131952002;
    public static final int resourceIdLowerF1 = 2131952258;
    public static final int resourceIdLowerF2 = 2131952392;
    public static final int resourceIdLowerG = 2131951861;
    public static final int resourceIdLowerG0 = 2131952003;
    /**
     * g1 at 2131952341 is 83 above f1 at 2131952258; from here to z1 at 2131952360 the 1-suffixed
     * lowercase values step by one.
     */
    public static final int resourceIdLowerG1 = 2131952341;
    public static final int resourceIdLowerG2 = 2131952393;
    public static final int resourceIdLowerH = 2131951862;
    public static final int resourceIdLowerH0 = 2131952004;
    public static final int resourceIdLowerH1 = 2131952342;
    public static final int resourceIdLowerH2 = 2131952394;
    /**
     * From i onward no lowercase letter has a 2-suffixed constant, so each has three entries
     * instead of four.
     */
    public static final int resourceIdLowerI = 2131951863;
    public static final int resourceIdLowerI0 = 2131952005;
    public static final int resourceIdLowerI1 = 2131952343;
    public static final int resourceIdLowerJ = 2131951864;
    public static final int resourceIdLowerJ0 = 2131952006;
    public static final int resourceIdLowerJ1 = 2131952344;
    public static final int resourceIdLowerK = 2131951865;
    public static final int resourceIdLowerK0 = 2131952007;
    public static final int resourceIdLowerK1 = 2131952345;
    public static final int resourceIdLowerL = 2131951866;
    /**
     * Lowercase l0 through o0 leave the 0-suffixed run with scattered values 2131952064,
     * 2131952163, 2131952170 and 2131952174; p0 through z0 then resume consecutively from
     * 2131952213 to 2131952223.
     */
    public static final int resourceIdLowerL0 = 2131952064;
    public static final int resourceIdLowerL1 = 2131952346;
    /**
     * Plain lowercase m through z, 2131951957 to 2131951970, are followed without a gap by plain
     * uppercase A through Z.
     */
    public static final int resourceIdLowerM = 2131951957;
    public static final int resourceIdLowerM0 = 2131952163;
    public static final int resourceIdLowerM1 = 2131952347;
    public static final int resourceIdLowerN = 2131951958;
    public static final int resourceIdLowerN0 = 2131952170;
    public static final int resourceIdLowerN1 = 2131952348;
    public static final int resourceIdLowerO = 2131951959;
    public static final int resourceIdLowerO0 = 2131952174;
    public static final int resourceIdLowerO1 = 2131952349;
    public static final int resourceIdLowerP = 2131951960;
    public static final int resourceIdLowerP0 = 2131952213;
    public static final int resourceIdLowerP1 = 2131952350;
    public static final int resourceIdLowerQ = 2131951961;
    public static final int resourceIdLowerQ0 = 2131952214;
    public static final int resourceIdLowerQ1 = 2131952351;
    public static final int resourceIdLowerR = 2131951962;
    public static final int resourceIdLowerR0 = 2131952215;
    public static final int resourceIdLowerR1 = 2131952352;
    public static final int resourceIdLowerS = 2131951963;
    public static final int resourceIdLowerS0 = 2131952216;
    public static final int resourceIdLowerS1 = 2131952353;
    public static final int resourceIdLowerT = 2131951964;
    public static final int resourceIdLowerT0 = 2131952217;
    public static final int resourceIdLowerT1 = 2131952354;
    public static final int resourceIdLowerU = 2131951965;
    public static final int resourceIdLowerU0 = 2131952218;
    public static final int resourceIdLowerU1 = 2131952355;
    public static final int resourceIdLowerV = 2131951966;
    public static final int resourceIdLowerV0 = 2131952219;
    public static final int resourceIdLowerV1 = 2131952356;
    public static final int resourceIdLowerW = 2131951967;
    public static final int resourceIdLowerW0 = 2131952220;
    public static final int resourceIdLowerW1 = 2131952357;
    public static final int resourceIdLowerX = 2131951968;
    public static final int resourceIdLowerX0 = 2131952221;
    public static final int resourceIdLowerX1 = 2131952358;
    public static final int resourceIdLowerY = 2131951969;
    public static final int resourceIdLowerY0 = 2131952222;
    public static final int resourceIdLowerY1 = 2131952359;
    public static final int resourceIdLowerZ = 2131951970;
    public static final int resourceIdLowerZ0 = 2131952223;
    public static final int resourceIdLowerZ1 = 2131952360;
    /**
     * Each uppercase letter has exactly three constants, plain, 0 and 1, and each uppercase series
     * is consecutive in A to Z order. Plain A through Z span 2131951971 to 2131951996.
     */
    public static final int resourceIdUpperA = 2131951971;
    /**
     * Uppercase A0 through Z0 span 2131952224 to 2131952249, carrying on from z0 at 2131952223.
     */
    public static final int resourceIdUpperA0 = 2131952224;
    /**
     * Uppercase A1 through Z1 span 2131952361 to 2131952386, carrying on from z1 at 2131952360.
     */
    public static final int resourceIdUpperA1 = 2131952361;
    public static final int resourceIdUpperB = 2131951972;
    public static final int resourceIdUpperB0 = 2131952225;
    public static final int resourceIdUpperB1 = 2131952362;
    public static final int resourceIdUpperC = 2131951973;
    public static final int resourceIdUpperC0 = 2131952226;
    public static final int resourceIdUpperC1 = 2131952363;
    public static final int resourceIdUpperD = 2131951974;
    public static final int resourceIdUpperD0 = 2131952227;
    public static final int resourceIdUpperD1 = 2131952364;
    public static final int resourceIdUpperE = 2131951975;
    public static final int resourceIdUpperE0 = 2131952228;
    public static final int resourceIdUpperE1 = 2131952365;
    public static final int resourceIdUpperF = 2131951976;
    public static final int resourceIdUpperF0 = 2131952229;
    public static final int resourceIdUpperF1 = 2131952366;
    public static final int resourceIdUpperG = 2131951977;
    public static final int resourceIdUpperG0 = 2131952230;
    public static final int resourceIdUpperG1 = 2131952367;
    public static final int resourceIdUpperH = 2131951978;
    public static final int resourceIdUpperH0 = 2131952231;
    public static final int resourceIdUpperH1 = 2131952368;
    public static final int resourceIdUpperI = 2131951979;
    public static final int resourceIdUpperI0 = 2131952232;
    public static final int resourceIdUpperI1 = 2131952369;
    public static final int resourceIdUpperJ = 2131951980;
    public static final int resourceIdUpperJ0 = 2131952233;
    public static final int resourceIdUpperJ1 = 2131952370;
    public static final int resourceIdUpperK = 2131951981;
    public static final int resourceIdUpperK0 = 2131952234;
    public static final int resourceIdUpperK1 = 2131952371;
    public static final int resourceIdUpperL = 2131951982;
    public static final int resourceIdUpperL0 = 2131952235;
    public static final int resourceIdUpperL1 = 2131952372;
    public static final int resourceIdUpperM = 2131951983;
    public static final int resourceIdUpperM0 = 2131952236;
    public static final int resourceIdUpperM1 = 2131952373;
    public static final int resourceIdUpperN = 2131951984;
    public static final int resourceIdUpperN0 = 2131952237;
    public static final int resourceIdUpperN1 = 2131952374;
    public static final int resourceIdUpperO = 2131951985;
    public static final int resourceIdUpperO0 = 2131952238;
    public static final int resourceIdUpperO1 = 2131952375;
    public static final int resourceIdUpperP = 2131951986;
    public static final int resourceIdUpperP0 = 2131952239;
    public static final int resourceIdUpperP1 = 2131952376;
    public static final int resourceIdUpperQ = 2131951987;
    public static final int resourceIdUpperQ0 = 2131952240;
    public static final int resourceIdUpperQ1 = 2131952377;
    public static final int resourceIdUpperR = 2131951988;
    public static final int resourceIdUpperR0 = 2131952241;
    public static final int resourceIdUpperR1 = 2131952378;
    public static final int resourceIdUpperS = 2131951989;
    public static final int resourceIdUpperS0 = 2131952242;
    public static final int resourceIdUpperS1 = 2131952379;
    public static final int resourceIdUpperT = 2131951990;
    public static final int resourceIdUpperT0 = 2131952243;
    public static final int resourceIdUpperT1 = 2131952380;
    public static final int resourceIdUpperU = 2131951991;
    public static final int resourceIdUpperU0 = 2131952244;
    public static final int resourceIdUpperU1 = 2131952381;
    public static final int resourceIdUpperV = 2131951992;
    public static final int resourceIdUpperV0 = 2131952245;
    public static final int resourceIdUpperV1 = 2131952382;
    public static final int resourceIdUpperW = 2131951993;
    public static final int resourceIdUpperW0 = 2131952246;
    public static final int resourceIdUpperW1 = 2131952383;
    public static final int resourceIdUpperX = 2131951994;
    public static final int resourceIdUpperX0 = 2131952247;
    public static final int resourceIdUpperX1 = 2131952384;
    public static final int resourceIdUpperY = 2131951995;
    public static final int resourceIdUpperY0 = 2131952248;
    public static final int resourceIdUpperY1 = 2131952385;
    public static final int resourceIdUpperZ = 2131951996;
    /**
     * 2131952250, between Z0 and a1 at 2131952251, is used by no constant.
     */
    public static final int resourceIdUpperZ0 = 2131952249;
    /**
     * Taken together, the runs put every value between 2131951855 and 2131952394, well inside the
     * positive int range.
     */
    public static final int resourceIdUpperZ1 = 2131952386;
}
