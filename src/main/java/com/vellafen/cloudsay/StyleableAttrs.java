/*
 * Holds only int constants, grouped by kind into static nested classes, with no methods and no
 * mutable state; callers read fields such as StyleableAttrs.Layout.a directly. Every scalar here
 * is a compile-time constant, so the Java compiler copies its value into each class that reads it,
 * and changing a value only takes effect in callers once they are recompiled. Within most groups
 * each value appears once; some groups run in name order and others are scattered, so a neighbour
 * in the listing says nothing about a field's value. PagerTabStyleable is the one group whose
 * members depend on each other: its array lists the Attr values, and its index fields give
 * positions in that array.
 */
package com.vellafen.cloudsay;

/**
 * Serves purely as a namespace: it is final and holds nothing but static final nested classes, so
 * every constant is reached by a qualified name and no instance is ever needed.
 */
public final class StyleableAttrs {

    /**
     * Eighteen constants, a through r, whose values rise by exactly one per letter with no gap.
     * The value of any field is therefore a's value plus that letter's position counted from zero;
     * for example, f is 2130968576 + 5 = 2130968581.
     */
    public static final class Anim {
        /**
         * Lowest value of the run; each following letter adds one.
         */
        public static final int a = 2130968576;
        public static final int b = 2130968577;
        public static final int c = 2130968578;
        public static final int d = 2130968579;
        public static final int e = 2130968580;
        public static final int f = 2130968581;
        public static final int g = 2130968582;
        public static final int h = 2130968583;
        public static final int i = 2130968584;
        public static final int j = 2130968585;
        public static final int k = 2130968586;
        public static final int l = 2130968587;
        public static final int m = 2130968588;
        public static final int n = 2130968589;
        public static final int o = 2130968590;
        public static final int p = 2130968591;
        public static final int q = 2130968592;
        /**
         * Highest value of the run: 2130968576 + 17, since r is the eighteenth letter.
         */
        public static final int r = 2130968593;
    }

    /**
     * Eleven constants covering 2130771968 through 2130771978, each value used exactly once but
     * assigned out of letter order. In ascending value the names run c, j, a, d, k, b, h, e, g, f,
     * i. PagerTabStyleable.a lists these same eleven values in ascending numeric order, so each
     * value's rank here equals its position in that array.
     */
    public static final class Attr {
        /**
         * Third-lowest Attr value, so it sits at index 2 of PagerTabStyleable.a, the index that
         * PagerTabStyleable.b stores.
         */
        public static final int a = 2130771970;
        /**
         * Ranks sixth in value (2130771968 + 5), which places it at index 5 of
         * PagerTabStyleable.a, the index that PagerTabStyleable.c holds.
         */
        public static final int b = 2130771973;
        /**
         * Smallest Attr value, so it is the first element of PagerTabStyleable.a, which is why
         * PagerTabStyleable.d is 0.
         */
        public static final int c = 2130771968;
        public static final int d = 2130771971;
        public static final int e = 2130771975;
        public static final int f = 2130771977;
        public static final int g = 2130771976;
        public static final int h = 2130771974;
        /**
         * Largest Attr value, 2130771968 + 10, so it is the last of the eleven array slots,
         * matching PagerTabStyleable.j = 10.
         */
        public static final int i = 2130771978;
        /**
         * Second-lowest value, just above c, which puts it at index 1 of PagerTabStyleable.a,
         * where PagerTabStyleable.k points.
         */
        public static final int j = 2130771969;
        public static final int k = 2130771972;
    }
    
    /**
     * Fourteen constants spanning 2131230720 to 2131230733, with no value repeated or skipped.
     * Only a and b follow letter order; after them the assignment jumps around. For example, k
     * takes 2131230722 and c takes 2131230729, so adding a colour entry means picking the next
     * unused value, not the next letter's slot.
     */
    public static final class Color {
        public static final int a = 2131230720;
        public static final int b = 2131230721;
        /**
         * Eighth-from-top in the listing but tenth in value order: c, d and e together hold the
         * three consecutive values 2131230729 to 2131230731.
         */
        public static final int c = 2131230729;
        public static final int d = 2131230730;
        public static final int e = 2131230731;
        public static final int f = 2131230724;
        public static final int g = 2131230727;
        public static final int h = 2131230726;
        public static final int i = 2131230725;
        public static final int j = 2131230728;
        /**
         * Placed near the end of the listing yet holds the third-lowest value, one above b.
         */
        public static final int k = 2131230722;
        public static final int l = 2131230732;
        public static final int m = 2131230733;
        public static final int n = 2131230723;
    }
    
    /**
     * Twenty-seven constants, a to z plus A, which fill 2131165184 through 2131165210 once each. z
     * and A take the two lowest values and p and q the two highest, so neither the first nor the
     * last line of the listing marks an end of the range.
     */
    public static final class Dimen {
        /**
         * First in the listing but sixth in value: it sits five above z, the lowest.
         */
        public static final int a = 2131165189;
        public static final int b = 2131165193;
        public static final int c = 2131165186;
        public static final int d = 2131165197;
        public static final int e = 2131165187;
        public static final int f = 2131165190;
        public static final int g = 2131165192;
        public static final int h = 2131165191;
        public static final int i = 2131165194;
        public static final int j = 2131165188;
        public static final int k = 2131165195;
        public static final int l = 2131165196;
        public static final int m = 2131165199;
        public static final int n = 2131165198;
        public static final int o = 2131165202;
        /**
         * p and q hold the two highest values, 2131165209 and 2131165210, even though they sit
         * mid-listing.
         */
        public static final int p = 2131165209;
        public static final int q = 2131165210;
        public static final int r = 2131165201;
        public static final int s = 2131165200;
        public static final int t = 2131165205;
        public static final int u = 2131165206;
        public static final int v = 2131165203;
        public static final int w = 2131165204;
        public static final int x = 2131165208;
        public static final int y = 2131165207;
        /**
         * z and A are consecutive, 2131165184 and 2131165185, and open the range even though they
         * come last in the listing.
         */
        public static final int z = 2131165184;
        public static final int A = 2131165185;
    }
    
    /**
     * Two hundred sixteen constants running from 2130837504 to 2130837719 without gaps. In value
     * order, a–z take the first 26, A–Z the next 26, and then each two-letter prefix takes its
     * lowercase run before its uppercase run (aa–az, aA–aZ, ba–bz, bA–bZ, and so on), ending at
     * da–dh. The listing is sorted with uppercase before lowercase, so lines that are next to each
     * other here are often far apart in value.
     */
    public static final class Drawable {
        /**
         * Exactly 26 above a (2130837504 + 26), because all of a–z come before the uppercase
         * single letters in value order.
         */
        public static final int A = 2130837530;
        public static final int B = 2130837531;
        public static final int C = 2130837532;
        public static final int D = 2130837533;
        public static final int E = 2130837534;
        public static final int F = 2130837535;
        public static final int G = 2130837536;
        public static final int H = 2130837537;
        public static final int I = 2130837538;
        public static final int J = 2130837539;
        public static final int K = 2130837540;
        public static final int L = 2130837541;
        public static final int M = 2130837542;
        public static final int N = 2130837543;
        public static final int O = 2130837544;
        public static final int P = 2130837545;
        public static final int Q = 2130837546;
        public static final int R = 2130837547;
        public static final int S = 2130837548;
        public static final int T = 2130837549;
        public static final int U = 2130837550;
        public static final int V = 2130837551;
        public static final int W = 2130837552;
        public static final int X = 2130837553;
        public static final int Y = 2130837554;
        /**
         * Closes the single-letter uppercase run at 2130837555; the next value, one higher,
         * belongs to aa.
         */
        public static final int Z = 2130837555;
        /**
         * Lowest value in this class; b through z follow one step at a time further down the
         * listing.
         */
        public static final int a = 2130837504;
        /**
         * az plus one (2130837581 + 1), showing that for a given prefix the uppercase
         * second-letter run starts right after the lowercase run.
         */
        public static final int aA = 2130837582;
        public static final int aB = 2130837583;
        public static final int aC = 2130837584;
        public static final int aD = 2130837585;
        public static final int aE = 2130837586;
        public static final int aF = 2130837587;
        public static final int aG = 2130837588;
        public static final int aH = 2130837589;
        public static final int aI = 2130837590;
        public static final int aJ = 2130837591;
        public static final int aK = 2130837592;
        public static final int aL = 2130837593;
        public static final int aM = 2130837594;
        public static final int aN = 2130837595;
        public static final int aO = 2130837596;
        public static final int aP = 2130837597;
        public static final int aQ = 2130837598;
        public static final int aR = 2130837599;
        public static final int aS = 2130837600;
        public static final int aT = 2130837601;
        public static final int aU = 2130837602;
        public static final int aV = 2130837603;
        public static final int aW = 2130837604;
        public static final int aX = 2130837605;
        public static final int aY = 2130837606;
        /**
         * Last of the a-prefixed names at 2130837607; ba continues at the very next value.
         */
        public static final int aZ = 2130837607;
        /**
         * One above Z (2130837555), so the two-letter names begin immediately after the single
         * uppercase letters.
         */
        public static final int aa = 2130837556;
        public static final int ab = 2130837557;
        public static final int ac = 2130837558;
        public static final int ad = 2130837559;
        public static final int ae = 2130837560;
        public static final int af = 2130837561;
        public static final int ag = 2130837562;
        public static final int ah = 2130837563;
        public static final int ai = 2130837564;
        public static final int aj = 2130837565;
        public static final int ak = 2130837566;
        public static final int al = 2130837567;
        public static final int am = 2130837568;
        public static final int an = 2130837569;
        public static final int ao = 2130837570;
        public static final int ap = 2130837571;
        public static final int aq = 2130837572;
        public static final int ar = 2130837573;
        public static final int as = 2130837574;
        public static final int at = 2130837575;
        public static final int au = 2130837576;
        public static final int av = 2130837577;
        public static final int aw = 2130837578;
        public static final int ax = 2130837579;
        public static final int ay = 2130837580;
        public static final int az = 2130837581;
        public static final int b = 2130837505;
        /**
         * Starts the uppercase b-prefixed run at bz plus one, 2130837633 + 1, following the same
         * per-prefix order as the a-prefixed names.
         */
        public static final int bA = 2130837634;
        public static final int bB = 2130837635;
        public static final int bC = 2130837636;
        public static final int bD = 2130837637;
        public static final int bE = 2130837638;
        public static final int bF = 2130837639;
        public static final int bG = 2130837640;
        public static final int bH = 2130837641;
        public static final int bI = 2130837642;
        public static final int bJ = 2130837643;
        public static final int bK = 2130837644;
        public static final int bL = 2130837645;
        public static final int bM = 2130837646;
        public static final int bN = 2130837647;
        public static final int bO = 2130837648;
        public static final int bP = 2130837649;
        public static final int bQ = 2130837650;
        public static final int bR = 2130837651;
        public static final int bS = 2130837652;
        public static final int bT = 2130837653;
        public static final int bU = 2130837654;
        public static final int bV = 2130837655;
        public static final int bW = 2130837656;
        public static final int bX = 2130837657;
        public static final int bY = 2130837658;
        public static final int bZ = 2130837659;
        /**
         * aZ plus one (2130837607 + 1), so the b-prefixed names continue the sequence with no gap.
         */
        public static final int ba = 2130837608;
        public static final int bb = 2130837609;
        public static final int bc = 2130837610;
        public static final int bd = 2130837611;
        public static final int be = 2130837612;
        public static final int bf = 2130837613;
        public static final int bg = 2130837614;
        public static final int bh = 2130837615;
        public static final int bi = 2130837616;
        public static final int bj = 2130837617;
        public static final int bk = 2130837618;
        public static final int bl = 2130837619;
        public static final int bm = 2130837620;
        public static final int bn = 2130837621;
        public static final int bo = 2130837622;
        public static final int bp = 2130837623;
        public static final int bq = 2130837624;
        public static final int br = 2130837625;
        public static final int bs = 2130837626;
        public static final int bt = 2130837627;
        public static final int bu = 2130837628;
        public static final int bv = 2130837629;
        public static final int bw = 2130837630;
        public static final int bx = 2130837631;
        public static final int by = 2130837632;
        public static final int bz = 2130837633;
        public static final int c = 2130837506;
        /**
         * Comes after cz at 2130837685, continuing the lowercase-then-uppercase pattern for the c
         * prefix.
         */
        public static final int cA = 2130837686;
        public static final int cB = 2130837687;
        public static final int cC = 2130837688;
        public static final int cD = 2130837689;
        public static final int cE = 2130837690;
        public static final int cF = 2130837691;
        public static final int cG = 2130837692;
        public static final int cH = 2130837693;
        public static final int cI = 2130837694;
        public static final int cJ = 2130837695;
        public static final int cK = 2130837696;
        public static final int cL = 2130837697;
        public static final int cM = 2130837698;
        public static final int cN = 2130837699;
        public static final int cO = 2130837700;
        public static final int cP = 2130837701;
        public static final int cQ = 2130837702;
        public static final int cR = 2130837703;
        public static final int cS = 2130837704;
        public static final int cT = 2130837705;
        public static final int cU = 2130837706;
        public static final int cV = 2130837707;
        public static final int cW = 2130837708;
        public static final int cX = 2130837709;
        public static final int cY = 2130837710;
        public static final int cZ = 2130837711;
        /**
         * bZ plus one (2130837659 + 1); the c-prefixed names pick up where the b-prefixed ones
         * stop.
         */
        public static final int ca = 2130837660;
        public static final int cb = 2130837661;
        public static final int cc = 2130837662;
        public static final int cd = 2130837663;
        public static final int ce = 2130837664;
        public static final int cf = 2130837665;
        public static final int cg = 2130837666;
        public static final int ch = 2130837667;
        public static final int ci = 2130837668;
        public static final int cj = 2130837669;
        public static final int ck = 2130837670;
        public static final int cl = 2130837671;
        public static final int cm = 2130837672;
        public static final int cn = 2130837673;
        public static final int co = 2130837674;
        public static final int cp = 2130837675;
        public static final int cq = 2130837676;
        public static final int cr = 2130837677;
        public static final int cs = 2130837678;
        public static final int ct = 2130837679;
        public static final int cu = 2130837680;
        public static final int cv = 2130837681;
        public static final int cw = 2130837682;
        public static final int cx = 2130837683;
        public static final int cy = 2130837684;
        public static final int cz = 2130837685;
        public static final int d = 2130837507;
        /**
         * Begins the final run, da–dh, at cZ plus one (2130837711 + 1); no uppercase d-prefixed
         * names follow it.
         */
        public static final int da = 2130837712;
        public static final int db = 2130837713;
        public static final int dc = 2130837714;
        public static final int dd = 2130837715;
        public static final int de = 2130837716;
        public static final int df = 2130837717;
        public static final int dg = 2130837718;
        /**
         * Highest value in the class, 2130837719, which is the 216th value counted from a.
         */
        public static final int dh = 2130837719;
        /**
         * Together with f through z, continues the single lowercase run at one step per letter, so
         * e is a + 4.
         */
        public static final int e = 2130837508;
        public static final int f = 2130837509;
        public static final int g = 2130837510;
        public static final int h = 2130837511;
        public static final int i = 2130837512;
        public static final int j = 2130837513;
        public static final int k = 2130837514;
        public static final int l = 2130837515;
        public static final int m = 2130837516;
        public static final int n = 2130837517;
        public static final int o = 2130837518;
        public static final int p = 2130837519;
        public static final int q = 2130837520;
        public static final int r = 2130837521;
        public static final int s = 2130837522;
        public static final int t = 2130837523;
        public static final int u = 2130837524;
        public static final int v = 2130837525;
        public static final int w = 2130837526;
        public static final int x = 2130837527;
        public static final int y = 2130837528;
        public static final int z = 2130837529;
    }
    
    /**
     * Identifiers named A–Z, a–z and then two-letter names up to fV, with values between
     * 2131427328 (held by b) and 2131427687 (held by d). Unlike Anim, Drawable, Layout and
     * Strings, these values show no general tie to name order. Look a constant up by name, never
     * by its position among its neighbours.
     */
    public static final class Id {
        public static final int A = 2131427455;
        public static final int B = 2131427579;
        public static final int C = 2131427570;
        public static final int D = 2131427572;
        public static final int E = 2131427589;
        public static final int F = 2131427420;
        public static final int G = 2131427425;
        public static final int H = 2131427434;
        public static final int I = 2131427437;
        public static final int J = 2131427352;
        public static final int K = 2131427391;
        public static final int L = 2131427329;
        public static final int M = 2131427354;
        public static final int N = 2131427571;
        public static final int O = 2131427335;
        public static final int P = 2131427381;
        public static final int Q = 2131427404;
        /**
         * R, S and T hold three consecutive values, 2131427604 to 2131427606. This is one of the
         * runs where adjacent names happen to get adjacent values.
         */
        public static final int R = 2131427604;
        public static final int S = 2131427605;
        public static final int T = 2131427606;
        public static final int U = 2131427390;
        public static final int V = 2131427351;
        public static final int W = 2131427360;
        public static final int X = 2131427356;
        public static final int Y = 2131427368;
        public static final int Z = 2131427369;
        public static final int a = 2131427376;
        public static final int aA = 2131427497;
        public static final int aB = 2131427524;
        public static final int aC = 2131427553;
        public static final int aD = 2131427549;
        public static final int aE = 2131427394;
        public static final int aF = 2131427541;
        public static final int aG = 2131427526;
        public static final int aH = 2131427539;
        public static final int aI = 2131427563;
        public static final int aJ = 2131427564;
        public static final int aK = 2131427566;
        public static final int aL = 2131427331;
        public static final int aM = 2131427591;
        public static final int aN = 2131427419;
        public static final int aO = 2131427417;
        public static final int aP = 2131427573;
        public static final int aQ = 2131427406;
        public static final int aR = 2131427407;
        public static final int aS = 2131427395;
        public static final int aT = 2131427582;
        public static final int aU = 2131427588;
        public static final int aV = 2131427587;
        public static final int aW = 2131427445;
        public static final int aX = 2131427440;
        public static final int aY = 2131427393;
        public static final int aZ = 2131427432;
        public static final int aa = 2131427366;
        public static final int ab = 2131427373;
        public static final int ac = 2131427374;
        public static final int ad = 2131427398;
        public static final int ae = 2131427397;
        public static final int af = 2131427413;
        public static final int ag = 2131427411;
        public static final int ah = 2131427435;
        public static final int ai = 2131427436;
        public static final int aj = 2131427433;
        public static final int ak = 2131427456;
        public static final int al = 2131427457;
        public static final int am = 2131427465;
        public static final int an = 2131427416;
        /**
         * ao and ap sit next to each other in value (2131427676 and 2131427677), but far above the
         * surrounding a-prefixed names.
         */
        public static final int ao = 2131427676;
        public static final int ap = 2131427677;
        public static final int aq = 2131427346;
        public static final int ar = 2131427386;
        public static final int as = 2131427474;
        public static final int at = 2131427472;
        public static final int au = 2131427378;
        public static final int av = 2131427382;
        public static final int aw = 2131427515;
        public static final int ax = 2131427514;
        public static final int ay = 2131427488;
        public static final int az = 2131427496;
        /**
         * Lowest value in Id, 2131427328, even though b is one of the single-letter names near the
         * middle of the listing.
         */
        public static final int b = 2131427328;
        public static final int bA = 2131427428;
        public static final int bB = 2131427330;
        public static final int bC = 2131427509;
        public static final int bD = 2131427558;
        public static final int bE = 2131427414;
        public static final int bF = 2131427462;
        public static final int bG = 2131427460;
        public static final int bH = 2131427464;
        public static final int bI = 2131427463;
        public static final int bJ = 2131427508;
        public static final int bK = 2131427389;
        public static final int bL = 2131427362;
        public static final int bM = 2131427349;
        public static final int bN = 2131427358;
        public static final int bO = 2131427560;
        public static final int bP = 2131427562;
        public static final int bQ = 2131427479;
        public static final int bR = 2131427567;
        public static final int bS = 2131427568;
        public static final int bT = 2131427511;
        public static final int bU = 2131427546;
        public static final int bV = 2131427512;
        public static final int bW = 2131427513;
        public static final int bX = 2131427557;
        public static final int bY = 2131427510;
        public static final int bZ = 2131427405;
        public static final int ba = 2131427599;
        public static final int bb = 2131427483;
        public static final int bc = 2131427487;
        public static final int bd = 2131427424;
        public static final int be = 2131427337;
        public static final int bf = 2131427334;
        public static final int bg = 2131427490;
        public static final int bh = 2131427353;
        public static final int bi = 2131427350;
        public static final int bj = 2131427569;
        public static final int bk = 2131427359;
        public static final int bl = 2131427387;
        public static final int bm = 2131427377;
        public static final int bn = 2131427525;
        public static final int bo = 2131427555;
        public static final int bp = 2131427559;
        public static final int bq = 2131427561;
        public static final int br = 2131427400;
        public static final int bs = 2131427438;
        public static final int bt = 2131427454;
        public static final int bu = 2131427453;
        public static final int bv = 2131427446;
        public static final int bw = 2131427451;
        public static final int bx = 2131427441;
        public static final int by = 2131427448;
        public static final int bz = 2131427547;
        public static final int c = 2131427581;
        public static final int cA = 2131427468;
        public static final int cB = 2131427427;
        public static final int cC = 2131427336;
        public static final int cD = 2131427338;
        public static final int cE = 2131427459;
        /**
         * cF through cK are not in value order: cK is 2131427339 and cF is 2131427340, while cJ,
         * cI and cH take the next three values in reverse name order.
         */
        public static final int cF = 2131427340;
        public static final int cG = 2131427624;
        public static final int cH = 2131427343;
        public static final int cI = 2131427342;
        public static final int cJ = 2131427341;
        public static final int cK = 2131427339;
        public static final int cL = 2131427475;
        public static final int cM = 2131427473;
        public static final int cN = 2131427477;
        public static final int cO = 2131427478;
        public static final int cP = 2131427385;
        public static final int cQ = 2131427383;
        public static final int cR = 2131427379;
        public static final int cS = 2131427380;
        public static final int cT = 2131427384;
        public static final int cU = 2131427485;
        public static final int cV = 2131427522;
        public static final int cW = 2131427520;
        public static final int cX = 2131427523;
        public static final int cY = 2131427491;
        public static final int cZ = 2131427492;
        public static final int ca = 2131427554;
        public static final int cb = 2131427415;
        public static final int cc = 2131427388;
        public static final int cd = 2131427486;
        public static final int ce = 2131427533;
        public static final int cf = 2131427650;
        public static final int cg = 2131427466;
        public static final int ch = 2131427461;
        public static final int ci = 2131427408;
        public static final int cj = 2131427409;
        public static final int ck = 2131427410;
        public static final int cl = 2131427516;
        public static final int cm = 2131427527;
        public static final int cn = 2131427347;
        public static final int co = 2131427467;
        public static final int cp = 2131427556;
        public static final int cq = 2131427333;
        public static final int cr = 2131427575;
        public static final int cs = 2131427458;
        public static final int ct = 2131427364;
        public static final int cu = 2131427470;
        public static final int cv = 2131427348;
        public static final int cw = 2131427626;
        public static final int cx = 2131427623;
        public static final int cy = 2131427627;
        public static final int cz = 2131427469;
        /**
         * Highest value in Id, 2131427687, held by a single-letter name listed midway through the
         * class.
         */
        public static final int d = 2131427687;
        public static final int dA = 2131427403;
        public static final int dB = 2131427603;
        public static final int dC = 2131427551;
        public static final int dD = 2131427550;
        public static final int dE = 2131427545;
        public static final int dF = 2131427542;
        public static final int dG = 2131427543;
        public static final int dH = 2131427544;
        public static final int dI = 2131427528;
        public static final int dJ = 2131427532;
        public static final int dK = 2131427531;
        public static final int dL = 2131427537;
        public static final int dM = 2131427565;
        public static final int dN = 2131427482;
        public static final int dO = 2131427422;
        public static final int dP = 2131427332;
        public static final int dQ = 2131427421;
        public static final int dR = 2131427590;
        public static final int dS = 2131427592;
        public static final int dT = 2131427593;
        public static final int dU = 2131427594;
        public static final int dV = 2131427578;
        public static final int dW = 2131427574;
        public static final int dX = 2131427577;
        public static final int dY = 2131427580;
        public static final int dZ = 2131427418;
        public static final int da = 2131427494;
        public static final int db = 2131427489;
        public static final int dc = 2131427495;
        public static final int dd = 2131427493;
        public static final int de = 2131427412;
        public static final int df = 2131427449;
        public static final int dg = 2131427535;
        public static final int dh = 2131427534;
        public static final int di = 2131427439;
        public static final int dj = 2131427361;
        public static final int dk = 2131427442;
        public static final int dl = 2131427501;
        public static final int dm = 2131427499;
        public static final int dn = 2131427498;
        public static final int do_ = 2131427500;
        public static final int dp = 2131427345;
        public static final int dq = 2131427357;
        public static final int dr = 2131427505;
        public static final int ds = 2131427521;
        public static final int dt = 2131427519;
        public static final int du = 2131427518;
        public static final int dv = 2131427517;
        public static final int dw = 2131427401;
        public static final int dx = 2131427601;
        public static final int dy = 2131427402;
        public static final int dz = 2131427602;
        public static final int e = 2131427596;
        public static final int eA = 2131427630;
        public static final int eB = 2131427632;
        public static final int eC = 2131427631;
        public static final int eD = 2131427614;
        public static final int eE = 2131427639;
        public static final int eF = 2131427637;
        public static final int eG = 2131427638;
        public static final int eH = 2131427633;
        public static final int eI = 2131427636;
        public static final int eJ = 2131427635;
        public static final int eK = 2131427634;
        public static final int eL = 2131427642;
        public static final int eM = 2131427641;
        public static final int eN = 2131427647;
        public static final int eO = 2131427648;
        public static final int eP = 2131427654;
        public static final int eQ = 2131427645;
        public static final int eR = 2131427616;
        public static final int eS = 2131427618;
        public static final int eT = 2131427617;
        public static final int eU = 2131427625;
        public static final int eV = 2131427611;
        public static final int eW = 2131427613;
        public static final int eX = 2131427612;
        public static final int eY = 2131427610;
        public static final int eZ = 2131427656;
        public static final int ea = 2131427429;
        public static final int eb = 2131427430;
        public static final int ec = 2131427431;
        public static final int ed = 2131427503;
        public static final int ee = 2131427502;
        public static final int ef = 2131427586;
        public static final int eg = 2131427585;
        public static final int eh = 2131427583;
        public static final int ei = 2131427584;
        public static final int ej = 2131427426;
        public static final int ek = 2131427481;
        public static final int el = 2131427452;
        public static final int em = 2131427447;
        public static final int en = 2131427443;
        public static final int eo = 2131427450;
        public static final int ep = 2131427444;
        public static final int eq = 2131427598;
        public static final int er = 2131427597;
        public static final int es = 2131427608;
        public static final int et = 2131427371;
        public static final int eu = 2131427607;
        public static final int ev = 2131427372;
        public static final int ew = 2131427396;
        public static final int ex = 2131427363;
        public static final int ey = 2131427600;
        public static final int ez = 2131427484;
        public static final int f = 2131427595;
        /**
         * fA, fB and fC take 2131427669 to 2131427671, but fD and fE jump to 2131427674–75 while
         * fF and fG fill 2131427672–73. Even inside a short run, consecutive names do not
         * guarantee consecutive values.
         */
        public static final int fA = 2131427669;
        public static final int fB = 2131427670;
        public static final int fC = 2131427671;
        public static final int fD = 2131427674;
        public static final int fE = 2131427675;
        public static final int fF = 2131427672;
        public static final int fG = 2131427673;
        public static final int fH = 2131427646;
        public static final int fI = 2131427640;
        public static final int fJ = 2131427392;
        public static final int fK = 2131427471;
        public static final int fL = 2131427649;
        public static final int fM = 2131427365;
        /**
         * fN through fV share the values 2131427678 to 2131427686 in mixed order; for example fQ
         * is 2131427685, above fR at 2131427681.
         */
        public static final int fN = 2131427678;
        public static final int fO = 2131427680;
        public static final int fP = 2131427679;
        public static final int fQ = 2131427685;
        public static final int fR = 2131427681;
        public static final int fS = 2131427683;
        public static final int fT = 2131427686;
        public static final int fU = 2131427682;
        public static final int fV = 2131427684;
        public static final int fa = 2131427657;
        public static final int fb = 2131427621;
        public static final int fc = 2131427622;
        public static final int fd = 2131427664;
        public static final int fe = 2131427628;
        public static final int ff = 2131427644;
        public static final int fg = 2131427643;
        public static final int fh = 2131427658;
        public static final int fi = 2131427653;
        public static final int fj = 2131427662;
        public static final int fk = 2131427620;
        public static final int fl = 2131427655;
        public static final int fm = 2131427659;
        public static final int fn = 2131427661;
        public static final int fo = 2131427660;
        public static final int fp = 2131427651;
        public static final int fq = 2131427652;
        public static final int fr = 2131427663;
        public static final int fs = 2131427665;
        public static final int ft = 2131427666;
        public static final int fu = 2131427667;
        public static final int fv = 2131427668;
        public static final int fw = 2131427609;
        public static final int fx = 2131427615;
        public static final int fy = 2131427629;
        public static final int fz = 2131427619;
        public static final int g = 2131427344;
        public static final int h = 2131427536;
        public static final int i = 2131427480;
        public static final int j = 2131427548;
        public static final int k = 2131427476;
        public static final int l = 2131427507;
        public static final int m = 2131427504;
        public static final int n = 2131427506;
        public static final int o = 2131427355;
        public static final int p = 2131427370;
        public static final int q = 2131427367;
        public static final int r = 2131427375;
        public static final int s = 2131427552;
        public static final int t = 2131427529;
        public static final int u = 2131427530;
        public static final int v = 2131427538;
        public static final int w = 2131427540;
        public static final int x = 2131427399;
        public static final int y = 2131427423;
        public static final int z = 2131427576;
    }
    
    /**
     * One hundred one constants from 2130903040 to 2130903140 with no gaps. In value order they
     * run a–z, then A–Z, then aa–az, then aA–aW. The listing instead sorts uppercase before
     * lowercase, so A, at 2130903066, is listed first yet is the 27th value.
     */
    public static final class Layout {
        /**
         * Equals z plus one (2130903065 + 1): the uppercase single letters start where the
         * lowercase ones end.
         */
        public static final int A = 2130903066;
        public static final int B = 2130903067;
        public static final int C = 2130903068;
        public static final int D = 2130903069;
        public static final int E = 2130903070;
        public static final int F = 2130903071;
        public static final int G = 2130903072;
        public static final int H = 2130903073;
        public static final int I = 2130903074;
        public static final int J = 2130903075;
        public static final int K = 2130903076;
        public static final int L = 2130903077;
        public static final int M = 2130903078;
        public static final int N = 2130903079;
        public static final int O = 2130903080;
        public static final int P = 2130903081;
        public static final int Q = 2130903082;
        public static final int R = 2130903083;
        public static final int S = 2130903084;
        public static final int T = 2130903085;
        public static final int U = 2130903086;
        public static final int V = 2130903087;
        public static final int W = 2130903088;
        public static final int X = 2130903089;
        public static final int Y = 2130903090;
        /**
         * Ends the single-letter names at 2130903091; aa continues one higher.
         */
        public static final int Z = 2130903091;
        /**
         * Lowest value of the class; b through z follow at one per letter.
         */
        public static final int a = 2130903040;
        /**
         * az plus one (2130903117 + 1), so the aA–aW run picks up straight after the lowercase
         * two-letter names.
         */
        public static final int aA = 2130903118;
        public static final int aB = 2130903119;
        public static final int aC = 2130903120;
        public static final int aD = 2130903121;
        public static final int aE = 2130903122;
        public static final int aF = 2130903123;
        public static final int aG = 2130903124;
        public static final int aH = 2130903125;
        public static final int aI = 2130903126;
        public static final int aJ = 2130903127;
        public static final int aK = 2130903128;
        public static final int aL = 2130903129;
        public static final int aM = 2130903130;
        public static final int aN = 2130903131;
        public static final int aO = 2130903132;
        public static final int aP = 2130903133;
        public static final int aQ = 2130903134;
        public static final int aR = 2130903135;
        public static final int aS = 2130903136;
        public static final int aT = 2130903137;
        public static final int aU = 2130903138;
        public static final int aV = 2130903139;
        /**
         * Highest value in the class, 2130903140: aA plus 22, since W is the 23rd letter.
         */
        public static final int aW = 2130903140;
        /**
         * Z plus one (2130903091 + 1), so the two-letter names follow straight on from the single
         * uppercase letters.
         */
        public static final int aa = 2130903092;
        public static final int ab = 2130903093;
        public static final int ac = 2130903094;
        public static final int ad = 2130903095;
        public static final int ae = 2130903096;
        public static final int af = 2130903097;
        public static final int ag = 2130903098;
        public static final int ah = 2130903099;
        public static final int ai = 2130903100;
        public static final int aj = 2130903101;
        public static final int ak = 2130903102;
        public static final int al = 2130903103;
        public static final int am = 2130903104;
        public static final int an = 2130903105;
        public static final int ao = 2130903106;
        public static final int ap = 2130903107;
        public static final int aq = 2130903108;
        public static final int ar = 2130903109;
        public static final int as = 2130903110;
        public static final int at = 2130903111;
        public static final int au = 2130903112;
        public static final int av = 2130903113;
        public static final int aw = 2130903114;
        public static final int ax = 2130903115;
        public static final int ay = 2130903116;
        public static final int az = 2130903117;
        public static final int b = 2130903041;
        public static final int c = 2130903042;
        public static final int d = 2130903043;
        public static final int e = 2130903044;
        public static final int f = 2130903045;
        public static final int g = 2130903046;
        public static final int h = 2130903047;
        public static final int i = 2130903048;
        public static final int j = 2130903049;
        public static final int k = 2130903050;
        public static final int l = 2130903051;
        public static final int m = 2130903052;
        public static final int n = 2130903053;
        public static final int o = 2130903054;
        public static final int p = 2130903055;
        public static final int q = 2130903056;
        public static final int r = 2130903057;
        public static final int s = 2130903058;
        public static final int t = 2130903059;
        public static final int u = 2130903060;
        public static final int v = 2130903061;
        public static final int w = 2130903062;
        public static final int x = 2130903063;
        public static final int y = 2130903064;
        public static final int z = 2130903065;
    }
    
    /**
     * Twenty-six constants a to z whose values rise by one per letter, from 2131361792 at a to
     * 2131361817 at z. Each value is a's value plus the letter's zero-based position; for example,
     * m is 2131361792 + 12 = 2131361804.
     */
    public static final class Strings {
        public static final int a = 2131361792;
        public static final int b = 2131361793;
        public static final int c = 2131361794;
        public static final int d = 2131361795;
        public static final int e = 2131361796;
        public static final int f = 2131361797;
        public static final int g = 2131361798;
        public static final int h = 2131361799;
        public static final int i = 2131361800;
        public static final int j = 2131361801;
        public static final int k = 2131361802;
        public static final int l = 2131361803;
        public static final int m = 2131361804;
        public static final int n = 2131361805;
        public static final int o = 2131361806;
        public static final int p = 2131361807;
        public static final int q = 2131361808;
        public static final int r = 2131361809;
        public static final int s = 2131361810;
        public static final int t = 2131361811;
        public static final int u = 2131361812;
        public static final int v = 2131361813;
        public static final int w = 2131361814;
        public static final int x = 2131361815;
        public static final int y = 2131361816;
        /**
         * Last and highest of the run: a + 25.
         */
        public static final int z = 2131361817;
    }
    
    /**
     * Holds a single constant, so there is no ordering among siblings to keep.
     */
    public static final class Integers {
        public static final int a = 2131034112;
    }
    
    /**
     * Ninety-eight names (A–Z, a–z, aa–az, aA–aT) with values from 2131099648, held by c, to
     * 2131099745, held by ai. Past the lowest few, the assignment follows no letter order, so each
     * entry must be read individually.
     */
    public static final class Bool {
        public static final int A = 2131099665;
        public static final int B = 2131099673;
        public static final int C = 2131099684;
        public static final int D = 2131099652;
        public static final int E = 2131099653;
        public static final int F = 2131099656;
        public static final int G = 2131099661;
        public static final int H = 2131099655;
        public static final int I = 2131099660;
        public static final int J = 2131099667;
        public static final int K = 2131099668;
        public static final int L = 2131099654;
        public static final int M = 2131099662;
        public static final int N = 2131099685;
        public static final int O = 2131099664;
        public static final int P = 2131099663;
        public static final int Q = 2131099686;
        public static final int R = 2131099739;
        public static final int S = 2131099694;
        public static final int T = 2131099742;
        public static final int U = 2131099692;
        public static final int V = 2131099693;
        public static final int W = 2131099741;
        public static final int X = 2131099696;
        public static final int Y = 2131099744;
        public static final int Z = 2131099707;
        /**
         * c, b, a and d take the four lowest values, 2131099648 to 2131099651, in that order; a is
         * the third, not the first.
         */
        public static final int a = 2131099650;
        public static final int aA = 2131099718;
        public static final int aB = 2131099711;
        public static final int aC = 2131099710;
        public static final int aD = 2131099715;
        public static final int aE = 2131099720;
        public static final int aF = 2131099728;
        public static final int aG = 2131099725;
        public static final int aH = 2131099726;
        public static final int aI = 2131099727;
        public static final int aJ = 2131099740;
        public static final int aK = 2131099721;
        public static final int aL = 2131099722;
        public static final int aM = 2131099723;
        public static final int aN = 2131099724;
        public static final int aO = 2131099737;
        public static final int aP = 2131099736;
        public static final int aQ = 2131099698;
        public static final int aR = 2131099699;
        public static final int aS = 2131099703;
        public static final int aT = 2131099704;
        public static final int aa = 2131099706;
        public static final int ab = 2131099702;
        public static final int ac = 2131099701;
        public static final int ad = 2131099700;
        public static final int ae = 2131099695;
        public static final int af = 2131099691;
        public static final int ag = 2131099697;
        public static final int ah = 2131099743;
        /**
         * Highest value in this class, 2131099745, one above Y.
         */
        public static final int ai = 2131099745;
        public static final int aj = 2131099705;
        public static final int ak = 2131099738;
        public static final int al = 2131099709;
        public static final int am = 2131099708;
        public static final int an = 2131099713;
        public static final int ao = 2131099735;
        public static final int ap = 2131099714;
        public static final int aq = 2131099729;
        public static final int ar = 2131099712;
        public static final int as = 2131099732;
        public static final int at = 2131099733;
        public static final int au = 2131099734;
        public static final int av = 2131099731;
        public static final int aw = 2131099730;
        public static final int ax = 2131099716;
        public static final int ay = 2131099719;
        public static final int az = 2131099717;
        public static final int b = 2131099649;
        public static final int c = 2131099648;
        public static final int d = 2131099651;
        public static final int e = 2131099683;
        public static final int f = 2131099682;
        public static final int g = 2131099681;
        public static final int h = 2131099674;
        public static final int i = 2131099687;
        public static final int j = 2131099689;
        public static final int k = 2131099688;
        public static final int l = 2131099690;
        public static final int m = 2131099679;
        public static final int n = 2131099678;
        public static final int o = 2131099677;
        public static final int p = 2131099676;
        public static final int q = 2131099680;
        public static final int r = 2131099675;
        public static final int s = 2131099658;
        public static final int t = 2131099669;
        public static final int u = 2131099670;
        public static final int v = 2131099671;
        public static final int w = 2131099672;
        public static final int x = 2131099666;
        public static final int y = 2131099659;
        public static final int z = 2131099657;
    }
    
    /**
     * Twenty-seven constants, a–z plus A, covering 2131296256 to 2131296282 once each, out of
     * letter order. h is the lowest and w the highest, and A, at 2131296277, falls among the
     * lowercase values instead of at either end.
     */
    public static final class Style {
        public static final int a = 2131296260;
        public static final int b = 2131296261;
        public static final int c = 2131296257;
        public static final int d = 2131296258;
        public static final int e = 2131296263;
        public static final int f = 2131296269;
        public static final int g = 2131296267;
        /**
         * Lowest value of the class, 2131296256, though h is listed eighth.
         */
        public static final int h = 2131296256;
        public static final int i = 2131296262;
        public static final int j = 2131296279;
        public static final int k = 2131296278;
        public static final int l = 2131296268;
        public static final int m = 2131296265;
        public static final int n = 2131296264;
        public static final int o = 2131296266;
        public static final int p = 2131296259;
        public static final int q = 2131296271;
        public static final int r = 2131296272;
        public static final int s = 2131296270;
        public static final int t = 2131296276;
        public static final int u = 2131296275;
        public static final int v = 2131296280;
        /**
         * Highest value of the class, 2131296282, one above x.
         */
        public static final int w = 2131296282;
        public static final int x = 2131296281;
        public static final int y = 2131296274;
        public static final int z = 2131296273;
        public static final int A = 2131296277;
    }
    
    /**
     * Pairs an ordered array of the eleven Attr values with eleven index fields that each give one
     * value's position in that array. Taken in order, the fields b through l point at the slots
     * holding Attr.a through Attr.k; for example, c is 5, and a[5] is 2130771973, which equals
     * Attr.b. The indices are only correct for the current order and length of the array:
     * reordering it or inserting into it shifts the slots they name.
     */
    public static final class PagerTabStyleable {
        /**
         * Rises by one from 2130771968 to 2130771978, so slot n holds 2130771968 + n. The final
         * modifier fixes only the reference, and every index field below assumes exactly this
         * order and this length of eleven.
         */
        public static final int[] a = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978 };
        /**
         * Slot 2 holds 2130771970, the value of Attr.a.
         */
        public static final int b = 2;
        /**
         * Slot 5 holds 2130771973, the value of Attr.b.
         */
        public static final int c = 5;
        /**
         * Slot 0 holds the smallest value, 2130771968, which is Attr.c.
         */
        public static final int d = 0;
        /**
         * Slot 3 holds 2130771971, the value of Attr.d.
         */
        public static final int e = 3;
        /**
         * Slot 7 holds 2130771975, the value of Attr.e.
         */
        public static final int f = 7;
        /**
         * Slot 9 holds 2130771977, the value of Attr.f.
         */
        public static final int g = 9;
        /**
         * Slot 8 holds 2130771976, the value of Attr.g.
         */
        public static final int h = 8;
        /**
         * Slot 6 holds 2130771974, the value of Attr.h.
         */
        public static final int i = 6;
        /**
         * Slot 10, the last, holds 2130771978, the value of Attr.i. Any index of 11 or more would
         * be out of bounds for this array.
         */
        public static final int j = 10;
        /**
         * Slot 1 holds 2130771969, the value of Attr.j.
         */
        public static final int k = 1;
        /**
         * Slot 4 holds 2130771972, the value of Attr.k. With this field, each index from 0 to 10
         * appears exactly once across b through l.
         */
        public static final int l = 4;
    }
}
