/*
 * Publishes a fixed table of int constants as public static final fields, every one of them
 * assigned once in a single static initializer rather than where it is declared. Each field is
 * named RES_ followed by the exact digits of its value. Every value falls in one narrow band from
 * 2131296439 to 2131299533. Because no field has an initializer where it is declared, none of
 * them is a compile-time constant: other classes read them at runtime, and the first read of any
 * field runs the whole static block.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance holds no state because every field is static. All 791
 * fields follow one shape: a declaration with no value here, and one matching assignment in the
 * static block below.
 */
public final class ResourceIds2 {
    public static final int RES_2131297967;
    
    /**
     * Each RES_ field is assigned the number its name spells, so RES_2131298219 gets 2131298219.
     * If you rename one of these fields or change its value, keep the two in step, because other
     * code may pick the field by the digits in its name.
     */
    public static final int RES_2131298219;
    
    public static final int RES_2131298041;
    
    public static final int RES_2131298118;
    
    public static final int RES_2131297950;
    
    public static final int RES_2131298080;
    
    public static final int RES_2131299155;
    
    public static final int RES_2131298372;
    
    public static final int RES_2131298296;
    
    public static final int RES_2131298528;
    
    public static final int RES_2131298097;
    
    public static final int RES_2131298028;
    
    public static final int RES_2131298473;
    
    public static final int RES_2131297962;
    
    public static final int RES_2131296787;
    
    public static final int RES_2131297798;
    
    public static final int RES_2131298579;
    
    public static final int RES_2131299151;
    
    public static final int RES_2131298702;
    
    public static final int RES_2131298063;
    
    public static final int RES_2131298268;
    
    public static final int RES_2131298293;
    
    public static final int RES_2131298138;
    
    public static final int RES_2131298433;
    
    public static final int RES_2131298982;
    
    public static final int RES_2131296769;
    
    public static final int RES_2131298469;
    
    public static final int RES_2131299287;
    
    public static final int RES_2131297040;
    
    public static final int RES_2131296622;
    
    public static final int RES_2131296784;
    
    public static final int RES_2131298255;
    
    public static final int RES_2131297759;
    
    public static final int RES_2131298424;
    
    public static final int RES_2131298291;
    
    public static final int RES_2131298082;
    
    public static final int RES_2131298377;
    
    public static final int RES_2131298284;
    
    public static final int RES_2131298004;
    
    public static final int RES_2131298314;
    
    public static final int RES_2131298362;
    
    public static final int RES_2131298529;
    
    public static final int RES_2131298279;
    
    public static final int RES_2131296601;
    
    public static final int RES_2131299254;
    
    public static final int RES_2131299213;
    
    public static final int RES_2131298575;
    
    public static final int RES_2131296968;
    
    public static final int RES_2131298304;
    
    public static final int RES_2131298156;
    
    public static final int RES_2131298103;
    
    public static final int RES_2131298366;
    
    public static final int RES_2131298259;
    
    public static final int RES_2131299382;
    
    public static final int RES_2131298038;
    
    public static final int RES_2131296966;
    
    public static final int RES_2131298341;
    
    public static final int RES_2131298376;
    
    public static final int RES_2131299144;
    
    public static final int RES_2131297987;
    
    public static final int RES_2131299352;
    
    public static final int RES_2131297988;
    
    public static final int RES_2131298059;
    
    public static final int RES_2131298568;
    
    public static final int RES_2131299242;
    
    public static final int RES_2131298234;
    
    public static final int RES_2131298062;
    
    public static final int RES_2131297959;
    
    public static final int RES_2131297920;
    
    public static final int RES_2131298226;
    
    public static final int RES_2131299145;
    
    public static final int RES_2131298185;
    
    public static final int RES_2131298260;
    
    public static final int RES_2131298093;
    
    public static final int RES_2131296977;
    
    public static final int RES_2131299319;
    
    public static final int RES_2131296850;
    
    public static final int RES_2131299230;
    
    public static final int RES_2131298008;
    
    public static final int RES_2131298440;
    
    public static final int RES_2131298274;
    
    public static final int RES_2131298237;
    
    public static final int RES_2131298202;
    
    public static final int RES_2131298216;
    
    public static final int RES_2131298346;
    
    public static final int RES_2131298025;
    
    public static final int RES_2131298436;
    
    public static final int RES_2131299389;
    
    public static final int RES_2131296969;
    
    public static final int RES_2131298177;
    
    public static final int RES_2131298061;
    
    public static final int RES_2131298217;
    
    public static final int RES_2131298249;
    
    public static final int RES_2131296630;
    
    public static final int RES_2131298112;
    
    public static final int RES_2131298184;
    
    public static final int RES_2131298716;
    
    public static final int RES_2131298003;
    
    public static final int RES_2131297742;
    
    public static final int RES_2131298434;
    
    public static final int RES_2131298699;
    
    public static final int RES_2131299023;
    
    public static final int RES_2131299253;
    
    public static final int RES_2131299271;
    
    public static final int RES_2131299081;
    
    public static final int RES_2131298505;
    
    public static final int RES_2131298584;
    
    public static final int RES_2131297992;
    
    public static final int RES_2131299472;
    
    public static final int RES_2131297944;
    
    public static final int RES_2131298703;
    
    public static final int RES_2131298449;
    
    public static final int RES_2131298464;
    
    public static final int RES_2131296518;
    
    public static final int RES_2131296992;
    
    public static final int RES_2131296868;
    
    public static final int RES_2131297777;
    
    public static final int RES_2131298278;
    
    public static final int RES_2131298054;
    
    public static final int RES_2131296653;
    
    public static final int RES_2131299013;
    
    public static final int RES_2131298193;
    
    public static final int RES_2131298425;
    
    public static final int RES_2131297991;
    
    public static final int RES_2131297946;
    
    public static final int RES_2131298146;
    
    public static final int RES_2131297939;
    
    public static final int RES_2131298571;
    
    public static final int RES_2131296967;
    
    public static final int RES_2131296867;
    
    public static final int RES_2131299377;
    
    public static final int RES_2131298248;
    
    public static final int RES_2131298212;
    
    public static final int RES_2131298580;
    
    public static final int RES_2131298402;
    
    public static final int RES_2131298222;
    
    public static final int RES_2131298275;
    
    public static final int RES_2131298189;
    
    public static final int RES_2131298286;
    
    public static final int RES_2131298309;
    
    public static final int RES_2131297965;
    
    public static final int RES_2131297969;
    
    public static final int RES_2131299268;
    
    public static final int RES_2131298181;
    
    public static final int RES_2131298232;
    
    public static final int RES_2131297972;
    
    public static final int RES_2131296628;
    
    public static final int RES_2131298049;
    
    public static final int RES_2131298072;
    
    public static final int RES_2131298311;
    
    public static final int RES_2131298367;
    
    public static final int RES_2131296538;
    
    public static final int RES_2131298303;
    
    public static final int RES_2131297731;
    
    public static final int RES_2131298272;
    
    public static final int RES_2131296553;
    
    public static final int RES_2131296768;
    
    public static final int RES_2131297822;
    
    public static final int RES_2131297738;
    
    public static final int RES_2131296613;
    
    public static final int RES_2131298329;
    
    public static final int RES_2131296632;
    
    public static final int RES_2131296841;
    
    public static final int RES_2131299351;
    
    public static final int RES_2131298981;
    
    public static final int RES_2131298078;
    
    public static final int RES_2131298567;
    
    public static final int RES_2131298921;
    
    public static final int RES_2131298532;
    
    public static final int RES_2131298512;
    
    public static final int RES_2131297824;
    
    public static final int RES_2131298224;
    
    public static final int RES_2131296598;
    
    public static final int RES_2131298566;
    
    public static final int RES_2131298511;
    
    public static final int RES_2131297982;
    
    public static final int RES_2131298095;
    
    public static final int RES_2131296588;
    
    public static final int RES_2131298218;
    
    public static final int RES_2131298339;
    
    public static final int RES_2131296453;
    
    public static final int RES_2131298233;
    
    public static final int RES_2131298576;
    
    public static final int RES_2131296772;
    
    public static final int RES_2131298502;
    
    public static final int RES_2131298035;
    
    public static final int RES_2131298121;
    
    public static final int RES_2131298051;
    
    public static final int RES_2131298547;
    
    public static final int RES_2131296890;
    
    public static final int RES_2131299078;
    
    public static final int RES_2131298111;
    
    public static final int RES_2131298027;
    
    public static final int RES_2131298507;
    
    public static final int RES_2131298161;
    
    public static final int RES_2131298264;
    
    public static final int RES_2131298335;
    
    public static final int RES_2131298186;
    
    public static final int RES_2131298245;
    
    public static final int RES_2131298073;
    
    public static final int RES_2131299386;
    
    public static final int RES_2131296866;
    
    public static final int RES_2131296754;
    
    public static final int RES_2131298557;
    
    public static final int RES_2131298006;
    
    public static final int RES_2131298246;
    
    public static final int RES_2131298087;
    
    public static final int RES_2131298615;
    
    public static final int RES_2131297815;
    
    public static final int RES_2131298488;
    
    public static final int RES_2131298065;
    
    public static final int RES_2131297771;
    
    public static final int RES_2131299015;
    
    public static final int RES_2131298531;
    
    public static final int RES_2131296595;
    
    public static final int RES_2131298040;
    
    public static final int RES_2131299156;
    
    public static final int RES_2131298474;
    
    public static final int RES_2131296452;
    
    public static final int RES_2131298727;
    
    public static final int RES_2131298485;
    
    public static final int RES_2131298238;
    
    public static final int RES_2131298390;
    
    public static final int RES_2131298132;
    
    public static final int RES_2131297008;
    
    public static final int RES_2131297722;
    
    public static final int RES_2131299193;
    
    public static final int RES_2131298064;
    
    public static final int RES_2131298183;
    
    public static final int RES_2131299010;
    
    public static final int RES_2131296903;
    
    public static final int RES_2131298340;
    
    public static final int RES_2131298389;
    
    public static final int RES_2131298266;
    
    public static final int RES_2131299206;
    
    public static final int RES_2131298466;
    
    public static final int RES_2131297799;
    
    public static final int RES_2131298154;
    
    public static final int RES_2131298110;
    
    public static final int RES_2131298043;
    
    public static final int RES_2131298227;
    
    public static final int RES_2131297986;
    
    public static final int RES_2131298375;
    
    public static final int RES_2131299083;
    
    public static final int RES_2131298585;
    
    public static final int RES_2131298952;
    
    public static final int RES_2131298536;
    
    public static final int RES_2131297733;
    
    public static final int RES_2131298441;
    
    public static final int RES_2131296454;
    
    public static final int RES_2131298081;
    
    public static final int RES_2131298360;
    
    public static final int RES_2131298016;
    
    public static final int RES_2131296531;
    
    public static final int RES_2131298535;
    
    public static final int RES_2131297023;
    
    public static final int RES_2131299265;
    
    public static final int RES_2131298407;
    
    public static final int RES_2131296795;
    
    public static final int RES_2131299148;
    
    public static final int RES_2131298123;
    
    public static final int RES_2131298013;
    
    public static final int RES_2131298039;
    
    public static final int RES_2131298143;
    
    public static final int RES_2131296786;
    
    public static final int RES_2131298270;
    
    public static final int RES_2131299077;
    
    public static final int RES_2131299082;
    
    public static final int RES_2131298094;
    
    public static final int RES_2131298159;
    
    public static final int RES_2131299164;
    
    public static final int RES_2131298577;
    
    public static final int RES_2131298302;
    
    public static final int RES_2131298711;
    
    public static final int RES_2131298533;
    
    public static final int RES_2131299266;
    
    public static final int RES_2131298010;
    
    public static final int RES_2131298701;
    
    public static final int RES_2131296571;
    
    public static final int RES_2131298096;
    
    public static final int RES_2131298162;
    
    public static final int RES_2131298086;
    
    public static final int RES_2131298445;
    
    public static final int RES_2131298034;
    
    public static final int RES_2131299345;
    
    public static final int RES_2131296739;
    
    public static final int RES_2131297924;
    
    public static final int RES_2131298317;
    
    public static final int RES_2131297961;
    
    public static final int RES_2131297925;
    
    public static final int RES_2131297923;
    
    public static final int RES_2131296916;
    
    public static final int RES_2131298277;
    
    public static final int RES_2131298347;
    
    public static final int RES_2131296605;
    
    public static final int RES_2131298011;
    
    public static final int RES_2131298261;
    
    public static final int RES_2131296731;
    
    public static final int RES_2131296577;
    
    public static final int RES_2131298409;
    
    public static final int RES_2131296896;
    
    public static final int RES_2131298211;
    
    public static final int RES_2131298179;
    
    public static final int RES_2131296970;
    
    public static final int RES_2131298175;
    
    public static final int RES_2131298315;
    
    public static final int RES_2131297819;
    
    public static final int RES_2131297017;
    
    public static final int RES_2131297929;
    
    public static final int RES_2131298359;
    
    public static final int RES_2131298348;
    
    public static final int RES_2131298545;
    
    public static final int RES_2131297840;
    
    public static final int RES_2131299489;
    
    public static final int RES_2131299415;
    
    public static final int RES_2131298582;
    
    public static final int RES_2131296883;
    
    public static final int RES_2131298285;
    
    public static final int RES_2131299224;
    
    public static final int RES_2131298574;
    
    public static final int RES_2131297756;
    
    public static final int RES_2131296602;
    
    public static final int RES_2131298456;
    
    public static final int RES_2131297931;
    
    public static final int RES_2131298007;
    
    public static final int RES_2131298273;
    
    public static final int RES_2131296738;
    
    public static final int RES_2131296604;
    
    public static final int RES_2131298543;
    
    public static final int RES_2131298210;
    
    public static final int RES_2131297763;
    
    public static final int RES_2131298343;
    
    public static final int RES_2131298088;
    
    public static final int RES_2131299383;
    
    public static final int RES_2131296710;
    
    public static final int RES_2131298148;
    
    public static final int RES_2131299301;
    
    public static final int RES_2131298477;
    
    public static final int RES_2131297974;
    
    public static final int RES_2131298471;
    
    public static final int RES_2131298076;
    
    public static final int RES_2131298206;
    
    public static final int RES_2131299105;
    
    public static final int RES_2131298401;
    
    public static final int RES_2131299210;
    
    public static final int RES_2131299380;
    
    public static final int RES_2131298386;
    
    public static final int RES_2131298256;
    
    public static final int RES_2131298050;
    
    public static final int RES_2131298299;
    
    public static final int RES_2131297963;
    
    public static final int RES_2131298534;
    
    public static final int RES_2131298540;
    
    public static final int RES_2131296603;
    
    public static final int RES_2131298151;
    
    public static final int RES_2131296621;
    
    public static final int RES_2131298147;
    
    public static final int RES_2131299159;
    
    public static final int RES_2131298253;
    
    public static final int RES_2131299114;
    
    public static final int RES_2131297813;
    
    public static final int RES_2131297977;
    
    public static final int RES_2131298493;
    
    public static final int RES_2131298209;
    
    public static final int RES_2131298207;
    
    public static final int RES_2131298108;
    
    public static final int RES_2131298313;
    
    public static final int RES_2131299302;
    
    public static final int RES_2131297778;
    
    public static final int RES_2131298526;
    
    public static final int RES_2131299259;
    
    public static final int RES_2131297938;
    
    public static final int RES_2131299476;
    
    public static final int RES_2131299310;
    
    public static final int RES_2131298467;
    
    public static final int RES_2131298012;
    
    public static final int RES_2131298494;
    
    public static final int RES_2131296859;
    
    public static final int RES_2131298423;
    
    public static final int RES_2131298149;
    
    public static final int RES_2131298527;
    
    public static final int RES_2131296742;
    
    public static final int RES_2131297786;
    
    public static final int RES_2131296585;
    
    public static final int RES_2131299067;
    
    /**
     * This is the largest value in the class. 2147483647 minus 2131299533 leaves 16184114, so new
     * values near this band still fit in an int; a literal above 2147483647 would not compile as
     * an int.
     */
    public static final int RES_2131299533;
    
    public static final int RES_2131298530;
    
    public static final int RES_2131299214;
    
    public static final int RES_2131296875;
    
    public static final int RES_2131298020;
    
    public static final int RES_2131299207;
    
    public static final int RES_2131298077;
    
    public static final int RES_2131298327;
    
    public static final int RES_2131298145;
    
    public static final int RES_2131298378;
    
    public static final int RES_2131298153;
    
    public static final int RES_2131298294;
    
    public static final int RES_2131298144;
    
    public static final int RES_2131297994;
    
    public static final int RES_2131298365;
    
    public static final int RES_2131296596;
    
    public static final int RES_2131296599;
    
    public static final int RES_2131297958;
    
    public static final int RES_2131297930;
    
    public static final int RES_2131296952;
    
    public static final int RES_2131296563;
    
    public static final int RES_2131298131;
    
    public static final int RES_2131296818;
    
    public static final int RES_2131296584;
    
    public static final int RES_2131298439;
    
    public static final int RES_2131298495;
    
    public static final int RES_2131299464;
    
    public static final int RES_2131299116;
    
    public static final int RES_2131297980;
    
    public static final int RES_2131298491;
    
    public static final int RES_2131298443;
    
    public static final int RES_2131296654;
    
    public static final int RES_2131298047;
    
    public static final int RES_2131298044;
    
    public static final int RES_2131298379;
    
    public static final int RES_2131298053;
    
    public static final int RES_2131298114;
    
    public static final int RES_2131299229;
    
    public static final int RES_2131296617;
    
    public static final int RES_2131298561;
    
    public static final int RES_2131298403;
    
    public static final int RES_2131298190;
    
    public static final int RES_2131299468;
    
    public static final int RES_2131296882;
    
    public static final int RES_2131296608;
    
    public static final int RES_2131299178;
    
    public static final int RES_2131299388;
    
    public static final int RES_2131298345;
    
    public static final int RES_2131296607;
    
    public static final int RES_2131298099;
    
    public static final int RES_2131299402;
    
    public static final int RES_2131298369;
    
    public static final int RES_2131298101;
    
    public static final int RES_2131298176;
    
    public static final int RES_2131298977;
    
    public static final int RES_2131298297;
    
    public static final int RES_2131298060;
    
    public static final int RES_2131299403;
    
    public static final int RES_2131296927;
    
    public static final int RES_2131298539;
    
    public static final int RES_2131297966;
    
    public static final int RES_2131298214;
    
    public static final int RES_2131299162;
    
    public static final int RES_2131298525;
    
    public static final int RES_2131298160;
    
    public static final int RES_2131298435;
    
    public static final int RES_2131298388;
    
    public static final int RES_2131298358;
    
    public static final int RES_2131298098;
    
    public static final int RES_2131298142;
    
    public static final int RES_2131298295;
    
    public static final int RES_2131298102;
    
    public static final int RES_2131298130;
    
    public static final int RES_2131299209;
    
    public static final int RES_2131298308;
    
    public static final int RES_2131298018;
    
    public static final int RES_2131298492;
    
    public static final int RES_2131297834;
    
    public static final int RES_2131299313;
    
    public static final int RES_2131298075;
    
    public static final int RES_2131297968;
    
    public static final int RES_2131299133;
    
    public static final int RES_2131296594;
    
    public static final int RES_2131296582;
    
    public static final int RES_2131298119;
    
    public static final int RES_2131298444;
    
    public static final int RES_2131299208;
    
    public static final int RES_2131298252;
    
    public static final int RES_2131298165;
    
    public static final int RES_2131298318;
    
    public static final int RES_2131298009;
    
    public static final int RES_2131299014;
    
    public static final int RES_2131298109;
    
    public static final int RES_2131298282;
    
    public static final int RES_2131296626;
    
    public static final int RES_2131296451;
    
    public static final int RES_2131298267;
    
    public static final int RES_2131299129;
    
    public static final int RES_2131298203;
    
    public static final int RES_2131299341;
    
    public static final int RES_2131297025;
    
    public static final int RES_2131298334;
    
    public static final int RES_2131298408;
    
    public static final int RES_2131297787;
    
    public static final int RES_2131298406;
    
    public static final int RES_2131297996;
    
    public static final int RES_2131299009;
    
    public static final int RES_2131298483;
    
    public static final int RES_2131296620;
    
    public static final int RES_2131297737;
    
    public static final int RES_2131298001;
    
    public static final int RES_2131298307;
    
    public static final int RES_2131299342;
    
    public static final int RES_2131298100;
    
    public static final int RES_2131298945;
    
    public static final int RES_2131298022;
    
    public static final int RES_2131296556;
    
    public static final int RES_2131298310;
    
    public static final int RES_2131298326;
    
    public static final int RES_2131299339;
    
    public static final int RES_2131298026;
    
    public static final int RES_2131298486;
    
    public static final int RES_2131296606;
    
    public static final int RES_2131298164;
    
    public static final int RES_2131298089;
    
    public static final int RES_2131299465;
    
    public static final int RES_2131298490;
    
    public static final int RES_2131298305;
    
    public static final int RES_2131298325;
    
    public static final int RES_2131298045;
    
    public static final int RES_2131298452;
    
    public static final int RES_2131297956;
    
    public static final int RES_2131298188;
    
    public static final int RES_2131298052;
    
    public static final int RES_2131298646;
    
    public static final int RES_2131298134;
    
    public static final int RES_2131298509;
    
    public static final int RES_2131299199;
    
    public static final int RES_2131296917;
    
    public static final int RES_2131298371;
    
    public static final int RES_2131299320;
    
    public static final int RES_2131299358;
    
    public static final int RES_2131299256;
    
    public static final int RES_2131298085;
    
    public static final int RES_2131296634;
    
    public static final int RES_2131298504;
    
    public static final int RES_2131298324;
    
    public static final int RES_2131298005;
    
    public static final int RES_2131298465;
    
    public static final int RES_2131298476;
    
    public static final int RES_2131297997;
    
    public static final int RES_2131298342;
    
    public static final int RES_2131298265;
    
    public static final int RES_2131298385;
    
    public static final int RES_2131297949;
    
    public static final int RES_2131296555;
    
    public static final int RES_2131298023;
    
    public static final int RES_2131297796;
    
    public static final int RES_2131298139;
    
    public static final int RES_2131297989;
    
    public static final int RES_2131297007;
    
    public static final int RES_2131298115;
    
    public static final int RES_2131299146;
    
    public static final int RES_2131299283;
    
    public static final int RES_2131298496;
    
    public static final int RES_2131297957;
    
    public static final int RES_2131299288;
    
    public static final int RES_2131297823;
    
    public static final int RES_2131296732;
    
    public static final int RES_2131298141;
    
    public static final int RES_2131298475;
    
    public static final int RES_2131298470;
    
    public static final int RES_2131298280;
    
    public static final int RES_2131299238;
    
    public static final int RES_2131298208;
    
    public static final int RES_2131297779;
    
    public static final int RES_2131297797;
    
    public static final int RES_2131298019;
    
    public static final int RES_2131299080;
    
    public static final int RES_2131298243;
    
    public static final int RES_2131298120;
    
    public static final int RES_2131299012;
    
    public static final int RES_2131298135;
    
    public static final int RES_2131298459;
    
    public static final int RES_2131297745;
    
    public static final int RES_2131296842;
    
    public static final int RES_2131297995;
    
    public static final int RES_2131298157;
    
    public static final int RES_2131298163;
    
    public static final int RES_2131297788;
    
    public static final int RES_2131296771;
    
    public static final int RES_2131297932;
    
    public static final int RES_2131297749;
    
    public static final int RES_2131298074;
    
    public static final int RES_2131298998;
    
    public static final int RES_2131298330;
    
    public static final int RES_2131298404;
    
    public static final int RES_2131296940;
    
    public static final int RES_2131296633;
    
    public static final int RES_2131298150;
    
    public static final int RES_2131298204;
    
    public static final int RES_2131297921;
    
    public static final int RES_2131298328;
    
    public static final int RES_2131298457;
    
    public static final int RES_2131296615;
    
    public static final int RES_2131297934;
    
    public static final int RES_2131296989;
    
    public static final int RES_2131298447;
    
    public static final int RES_2131298122;
    
    public static final int RES_2131298344;
    
    public static final int RES_2131298057;
    
    public static final int RES_2131299364;
    
    public static final int RES_2131299161;
    
    public static final int RES_2131296993;
    
    public static final int RES_2131299255;
    
    public static final int RES_2131298352;
    
    public static final int RES_2131298289;
    
    public static final int RES_2131298353;
    
    public static final int RES_2131298979;
    
    public static final int RES_2131296631;
    
    public static final int RES_2131298205;
    
    public static final int RES_2131298241;
    
    public static final int RES_2131297926;
    
    public static final int RES_2131296609;
    
    public static final int RES_2131298556;
    
    public static final int RES_2131298107;
    
    public static final int RES_2131296865;
    
    public static final int RES_2131298213;
    
    public static final int RES_2131298298;
    
    public static final int RES_2131299344;
    
    public static final int RES_2131297744;
    
    public static final int RES_2131298192;
    
    public static final int RES_2131298487;
    
    public static final int RES_2131298316;
    
    public static final int RES_2131296587;
    
    public static final int RES_2131296627;
    
    public static final int RES_2131298158;
    
    public static final int RES_2131299131;
    
    public static final int RES_2131299016;
    
    public static final int RES_2131296652;
    
    public static final int RES_2131298718;
    
    public static final int RES_2131299218;
    
    public static final int RES_2131297024;
    
    public static final int RES_2131297807;
    
    public static final int RES_2131298269;
    
    public static final int RES_2131297022;
    
    public static final int RES_2131298215;
    
    public static final int RES_2131298387;
    
    public static final int RES_2131298283;
    
    public static final int RES_2131298713;
    
    public static final int RES_2131298084;
    
    public static final int RES_2131298271;
    
    public static final int RES_2131298092;
    
    public static final int RES_2131298373;
    
    public static final int RES_2131298506;
    
    public static final int RES_2131297990;
    
    public static final int RES_2131298578;
    
    public static final int RES_2131299066;
    
    public static final int RES_2131298002;
    
    public static final int RES_2131298290;
    
    public static final int RES_2131297993;
    
    public static final int RES_2131298301;
    
    public static final int RES_2131298069;
    
    public static final int RES_2131298091;
    
    public static final int RES_2131298370;
    
    public static final int RES_2131298581;
    
    public static final int RES_2131297935;
    
    public static final int RES_2131298336;
    
    public static final int RES_2131298349;
    
    public static final int RES_2131296856;
    
    public static final int RES_2131298363;
    
    public static final int RES_2131298014;
    
    public static final int RES_2131298167;
    
    public static final int RES_2131299149;
    
    public static final int RES_2131298058;
    
    public static final int RES_2131297964;
    
    public static final int RES_2131299165;
    
    public static final int RES_2131298244;
    
    public static final int RES_2131298056;
    
    public static final int RES_2131299143;
    
    public static final int RES_2131298468;
    
    public static final int RES_2131296579;
    
    public static final int RES_2131298228;
    
    public static final int RES_2131299261;
    
    public static final int RES_2131298140;
    
    public static final int RES_2131299270;
    
    public static final int RES_2131298180;
    
    public static final int RES_2131296586;
    
    public static final int RES_2131298046;
    
    public static final int RES_2131298306;
    
    public static final int RES_2131297047;
    
    public static final int RES_2131297922;
    
    public static final int RES_2131296994;
    
    public static final int RES_2131296910;
    
    public static final int RES_2131298017;
    
    public static final int RES_2131299064;
    
    public static final int RES_2131297983;
    
    public static final int RES_2131296770;
    
    public static final int RES_2131299158;
    
    public static final int RES_2131298083;
    
    public static final int RES_2131299217;
    
    public static final int RES_2131298542;
    
    public static final int RES_2131298922;
    
    public static final int RES_2131297054;
    
    public static final int RES_2131299336;
    
    public static final int RES_2131298152;
    
    public static final int RES_2131296578;
    
    public static final int RES_2131299401;
    
    public static final int RES_2131298105;
    
    public static final int RES_2131299228;
    
    public static final int RES_2131299357;
    
    public static final int RES_2131298240;
    
    public static final int RES_2131298323;
    
    public static final int RES_2131299340;
    
    public static final int RES_2131298024;
    
    public static final int RES_2131298710;
    
    public static final int RES_2131299475;
    
    public static final int RES_2131298254;
    
    public static final int RES_2131298116;
    
    public static final int RES_2131298704;
    
    public static final int RES_2131296734;
    
    public static final int RES_2131299470;
    
    public static final int RES_2131297936;
    
    public static final int RES_2131298368;
    
    public static final int RES_2131298583;
    
    public static final int RES_2131298191;
    
    public static final int RES_2131298242;
    
    public static final int RES_2131296884;
    
    public static final int RES_2131298700;
    
    public static final int RES_2131297035;
    
    public static final int RES_2131298472;
    
    public static final int RES_2131297748;
    
    public static final int RES_2131298021;
    
    public static final int RES_2131297970;
    
    public static final int RES_2131297971;
    
    public static final int RES_2131296619;
    
    public static final int RES_2131298497;
    
    public static final int RES_2131299157;
    
    public static final int RES_2131298106;
    
    public static final int RES_2131298489;
    
    public static final int RES_2131299257;
    
    public static final int RES_2131298250;
    
    public static final int RES_2131298292;
    
    public static final int RES_2131298364;
    
    public static final int RES_2131298042;
    
    public static final int RES_2131299241;
    
    public static final int RES_2131298187;
    
    public static final int RES_2131298174;
    
    public static final int RES_2131297979;
    
    public static final int RES_2131297730;
    
    public static final int RES_2131298792;
    
    public static final int RES_2131298374;
    
    public static final int RES_2131298225;
    
    public static final int RES_2131298170;
    
    public static final int RES_2131298463;
    
    public static final int RES_2131299076;
    
    public static final int RES_2131298498;
    
    public static final int RES_2131298251;
    
    public static final int RES_2131297933;
    
    public static final int RES_2131296857;
    
    public static final int RES_2131297785;
    
    public static final int RES_2131297800;
    
    public static final int RES_2131298355;
    
    public static final int RES_2131298300;
    
    public static final int RES_2131299079;
    
    public static final int RES_2131299420;
    
    public static final int RES_2131299011;
    
    public static final int RES_2131298113;
    
    public static final int RES_2131298090;
    
    public static final int RES_2131298508;
    
    public static final int RES_2131298319;
    
    /**
     * This is the smallest value in the class. The spread from here to the top value is 2131299533
     * minus 2131296439, which is 3094, so differences between fields fit easily in an int. Adding
     * two fields does not: 2131296439 plus 2131296439 wraps to -32374418.
     */
    public static final int RES_2131296439;
    
    public static final int RES_2131296748;
    
    public static final int RES_2131298079;
    
    public static final int RES_2131298354;
    
    public static final int RES_2131298178;
    
    public static final int RES_2131298538;
    
    public static final int RES_2131298055;
    
    public static final int RES_2131298048;
    
    public static final int RES_2131298446;
    
    public static final int RES_2131296600;
    
    public static final int RES_2131297985;
    
    public static final int RES_2131297928;
    
    public static final int RES_2131298201;
    
    public static final int RES_2131298544;
    
    public static final int RES_2131299532;
    
    public static final int RES_2131298458;
    
    public static final int RES_2131297973;
    
    public static final int RES_2131296583;
    
    public static final int RES_2131299000;
    
    public static final int RES_2131296810;
    
    public static final int RES_2131299343;
    
    public static final int RES_2131299130;
    
    public static final int RES_2131298247;
    
    public static final int RES_2131297784;
    
    public static final int RES_2131298104;
    
    public static final int RES_2131296616;
    
    public static final int RES_2131298155;
    
    public static final int RES_2131298129;
    
    public static final int RES_2131298166;
    
    public static final int RES_2131297927;
    
    public static final int RES_2131298361;
    
    public static final int RES_2131298503;
    
    public static final int RES_2131298182;
    
    public static final int RES_2131297030;
    
    /**
     * This is the last field declared. A field added after it must also get an assignment in the
     * static block, because a blank static final that is not definitely assigned by the end of
     * static initialization is a compile error.
     */
    public static final int RES_2131299163;
    
    static {
        RES_2131297967 = 2131297967;
        RES_2131298219 = 2131298219;
        RES_2131298041 = 2131298041;
        RES_2131298118 = 2131298118;
        RES_2131297950 = 2131297950;
        RES_2131298080 = 2131298080;
        RES_2131299155 = 2131299155;
        RES_2131298372 = 2131298372;
        RES_2131298296 = 2131298296;
        RES_2131298528 = 2131298528;
        RES_2131298097 = 2131298097;
        RES_2131298028 = 2131298028;
        RES_2131298473 = 2131298473;
        RES_2131297962 = 2131297962;
        RES_2131296787 = 2131296787;
        RES_2131297798 = 2131297798;
        RES_2131298579 = 2131298579;
        RES_2131299151 = 2131299151;
        RES_2131298702 = 2131298702;
        RES_2131298063 = 2131298063;
        RES_2131298268 = 2131298268;
        RES_2131298293 = 2131298293;
        RES_2131298138 = 2131298138;
        RES_2131298433 = 2131298433;
        RES_2131298982 = 2131298982;
        RES_2131296769 = 2131296769;
        RES_2131298469 = 2131298469;
        RES_2131299287 = 2131299287;
        RES_2131297040 = 2131297040;
        RES_2131296622 = 2131296622;
        RES_2131296784 = 2131296784;
        RES_2131298255 = 2131298255;
        RES_2131297759 = 2131297759;
        RES_2131298424 = 2131298424;
        RES_2131298291 = 2131298291;
        RES_2131298082 = 2131298082;
        RES_2131298377 = 2131298377;
        RES_2131298284 = 2131298284;
        RES_2131298004 = 2131298004;
        RES_2131298314 = 2131298314;
        RES_2131298362 = 2131298362;
        RES_2131298529 = 2131298529;
        RES_2131298279 = 2131298279;
        RES_2131296601 = 2131296601;
        RES_2131299254 = 2131299254;
        RES_2131299213 = 2131299213;
        RES_2131298575 = 2131298575;
        RES_2131296968 = 2131296968;
        RES_2131298304 = 2131298304;
        RES_2131298156 = 2131298156;
        RES_2131298103 = 2131298103;
        RES_2131298366 = 2131298366;
        RES_2131298259 = 2131298259;
        RES_2131299382 = 2131299382;
        RES_2131298038 = 2131298038;
        RES_2131296966 = 2131296966;
        RES_2131298341 = 2131298341;
        RES_2131298376 = 2131298376;
        RES_2131299144 = 2131299144;
        RES_2131297987 = 2131297987;
        RES_2131299352 = 2131299352;
        RES_2131297988 = 2131297988;
        RES_2131298059 = 2131298059;
        RES_2131298568 = 2131298568;
        RES_2131299242 = 2131299242;
        RES_2131298234 = 2131298234;
        RES_2131298062 = 2131298062;
        RES_2131297959 = 2131297959;
        RES_2131297920 = 2131297920;
        RES_2131298226 = 2131298226;
        RES_2131299145 = 2131299145;
        RES_2131298185 = 2131298185;
        RES_2131298260 = 2131298260;
        RES_2131298093 = 2131298093;
        RES_2131296977 = 2131296977;
        RES_2131299319 = 2131299319;
        RES_2131296850 = 2131296850;
        RES_2131299230 = 2131299230;
        RES_2131298008 = 2131298008;
        RES_2131298440 = 2131298440;
        RES_2131298274 = 2131298274;
        RES_2131298237 = 2131298237;
        RES_2131298202 = 2131298202;
        RES_2131298216 = 2131298216;
        RES_2131298346 = 2131298346;
        RES_2131298025 = 2131298025;
        RES_2131298436 = 2131298436;
        RES_2131299389 = 2131299389;
        RES_2131296969 = 2131296969;
        RES_2131298177 = 2131298177;
        RES_2131298061 = 2131298061;
        RES_2131298217 = 2131298217;
        RES_2131298249 = 2131298249;
        RES_2131296630 = 2131296630;
        RES_2131298112 = 2131298112;
        RES_2131298184 = 2131298184;
        RES_2131298716 = 2131298716;
        RES_2131298003 = 2131298003;
        RES_2131297742 = 2131297742;
        RES_2131298434 = 2131298434;
        RES_2131298699 = 2131298699;
        RES_2131299023 = 2131299023;
        RES_2131299253 = 2131299253;
        RES_2131299271 = 2131299271;
        RES_2131299081 = 2131299081;
        RES_2131298505 = 2131298505;
        RES_2131298584 = 2131298584;
        RES_2131297992 = 2131297992;
        RES_2131299472 = 2131299472;
        RES_2131297944 = 2131297944;
        RES_2131298703 = 2131298703;
        RES_2131298449 = 2131298449;
        RES_2131298464 = 2131298464;
        RES_2131296518 = 2131296518;
        RES_2131296992 = 2131296992;
        RES_2131296868 = 2131296868;
        RES_2131297777 = 2131297777;
        RES_2131298278 = 2131298278;
        RES_2131298054 = 2131298054;
        RES_2131296653 = 2131296653;
        RES_2131299013 = 2131299013;
        RES_2131298193 = 2131298193;
        RES_2131298425 = 2131298425;
        RES_2131297991 = 2131297991;
        RES_2131297946 = 2131297946;
        RES_2131298146 = 2131298146;
        RES_2131297939 = 2131297939;
        RES_2131298571 = 2131298571;
        RES_2131296967 = 2131296967;
        RES_2131296867 = 2131296867;
        RES_2131299377 = 2131299377;
        RES_2131298248 = 2131298248;
        RES_2131298212 = 2131298212;
        RES_2131298580 = 2131298580;
        RES_2131298402 = 2131298402;
        RES_2131298222 = 2131298222;
        RES_2131298275 = 2131298275;
        RES_2131298189 = 2131298189;
        RES_2131298286 = 2131298286;
        RES_2131298309 = 2131298309;
        RES_2131297965 = 2131297965;
        RES_2131297969 = 2131297969;
        RES_2131299268 = 2131299268;
        RES_2131298181 = 2131298181;
        RES_2131298232 = 2131298232;
        RES_2131297972 = 2131297972;
        RES_2131296628 = 2131296628;
        RES_2131298049 = 2131298049;
        RES_2131298072 = 2131298072;
        RES_2131298311 = 2131298311;
        RES_2131298367 = 2131298367;
        RES_2131296538 = 2131296538;
        RES_2131298303 = 2131298303;
        RES_2131297731 = 2131297731;
        RES_2131298272 = 2131298272;
        RES_2131296553 = 2131296553;
        RES_2131296768 = 2131296768;
        RES_2131297822 = 2131297822;
        RES_2131297738 = 2131297738;
        RES_2131296613 = 2131296613;
        RES_2131298329 = 2131298329;
        RES_2131296632 = 2131296632;
        RES_2131296841 = 2131296841;
        RES_2131299351 = 2131299351;
        RES_2131298981 = 2131298981;
        RES_2131298078 = 2131298078;
        RES_2131298567 = 2131298567;
        RES_2131298921 = 2131298921;
        RES_2131298532 = 2131298532;
        RES_2131298512 = 2131298512;
        RES_2131297824 = 2131297824;
        RES_2131298224 = 2131298224;
        RES_2131296598 = 2131296598;
        RES_2131298566 = 2131298566;
        RES_2131298511 = 2131298511;
        RES_2131297982 = 2131297982;
        RES_2131298095 = 2131298095;
        RES_2131296588 = 2131296588;
        RES_2131298218 = 2131298218;
        RES_2131298339 = 2131298339;
        RES_2131296453 = 2131296453;
        RES_2131298233 = 2131298233;
        RES_2131298576 = 2131298576;
        RES_2131296772 = 2131296772;
        RES_2131298502 = 2131298502;
        RES_2131298035 = 2131298035;
        RES_2131298121 = 2131298121;
        RES_2131298051 = 2131298051;
        RES_2131298547 = 2131298547;
        RES_2131296890 = 2131296890;
        RES_2131299078 = 2131299078;
        RES_2131298111 = 2131298111;
        RES_2131298027 = 2131298027;
        RES_2131298507 = 2131298507;
        RES_2131298161 = 2131298161;
        RES_2131298264 = 2131298264;
        RES_2131298335 = 2131298335;
        RES_2131298186 = 2131298186;
        RES_2131298245 = 2131298245;
        RES_2131298073 = 2131298073;
        RES_2131299386 = 2131299386;
        RES_2131296866 = 2131296866;
        RES_2131296754 = 2131296754;
        RES_2131298557 = 2131298557;
        RES_2131298006 = 2131298006;
        RES_2131298246 = 2131298246;
        RES_2131298087 = 2131298087;
        RES_2131298615 = 2131298615;
        RES_2131297815 = 2131297815;
        RES_2131298488 = 2131298488;
        RES_2131298065 = 2131298065;
        RES_2131297771 = 2131297771;
        RES_2131299015 = 2131299015;
        RES_2131298531 = 2131298531;
        RES_2131296595 = 2131296595;
        RES_2131298040 = 2131298040;
        RES_2131299156 = 2131299156;
        RES_2131298474 = 2131298474;
        RES_2131296452 = 2131296452;
        RES_2131298727 = 2131298727;
        RES_2131298485 = 2131298485;
        RES_2131298238 = 2131298238;
        RES_2131298390 = 2131298390;
        RES_2131298132 = 2131298132;
        RES_2131297008 = 2131297008;
        RES_2131297722 = 2131297722;
        RES_2131299193 = 2131299193;
        RES_2131298064 = 2131298064;
        RES_2131298183 = 2131298183;
        RES_2131299010 = 2131299010;
        RES_2131296903 = 2131296903;
        RES_2131298340 = 2131298340;
        RES_2131298389 = 2131298389;
        RES_2131298266 = 2131298266;
        RES_2131299206 = 2131299206;
        RES_2131298466 = 2131298466;
        RES_2131297799 = 2131297799;
        RES_2131298154 = 2131298154;
        RES_2131298110 = 2131298110;
        RES_2131298043 = 2131298043;
        RES_2131298227 = 2131298227;
        RES_2131297986 = 2131297986;
        RES_2131298375 = 2131298375;
        RES_2131299083 = 2131299083;
        RES_2131298585 = 2131298585;
        RES_2131298952 = 2131298952;
        RES_2131298536 = 2131298536;
        RES_2131297733 = 2131297733;
        RES_2131298441 = 2131298441;
        RES_2131296454 = 2131296454;
        RES_2131298081 = 2131298081;
        RES_2131298360 = 2131298360;
        RES_2131298016 = 2131298016;
        RES_2131296531 = 2131296531;
        RES_2131298535 = 2131298535;
        RES_2131297023 = 2131297023;
        RES_2131299265 = 2131299265;
        RES_2131298407 = 2131298407;
        RES_2131296795 = 2131296795;
        RES_2131299148 = 2131299148;
        RES_2131298123 = 2131298123;
        RES_2131298013 = 2131298013;
        RES_2131298039 = 2131298039;
        RES_2131298143 = 2131298143;
        RES_2131296786 = 2131296786;
        RES_2131298270 = 2131298270;
        RES_2131299077 = 2131299077;
        RES_2131299082 = 2131299082;
        RES_2131298094 = 2131298094;
        RES_2131298159 = 2131298159;
        RES_2131299164 = 2131299164;
        RES_2131298577 = 2131298577;
        RES_2131298302 = 2131298302;
        RES_2131298711 = 2131298711;
        RES_2131298533 = 2131298533;
        RES_2131299266 = 2131299266;
        RES_2131298010 = 2131298010;
        RES_2131298701 = 2131298701;
        RES_2131296571 = 2131296571;
        RES_2131298096 = 2131298096;
        RES_2131298162 = 2131298162;
        RES_2131298086 = 2131298086;
        RES_2131298445 = 2131298445;
        RES_2131298034 = 2131298034;
        RES_2131299345 = 2131299345;
        RES_2131296739 = 2131296739;
        RES_2131297924 = 2131297924;
        RES_2131298317 = 2131298317;
        RES_2131297961 = 2131297961;
        RES_2131297925 = 2131297925;
        RES_2131297923 = 2131297923;
        RES_2131296916 = 2131296916;
        RES_2131298277 = 2131298277;
        RES_2131298347 = 2131298347;
        RES_2131296605 = 2131296605;
        RES_2131298011 = 2131298011;
        RES_2131298261 = 2131298261;
        RES_2131296731 = 2131296731;
        RES_2131296577 = 2131296577;
        RES_2131298409 = 2131298409;
        RES_2131296896 = 2131296896;
        RES_2131298211 = 2131298211;
        RES_2131298179 = 2131298179;
        RES_2131296970 = 2131296970;
        RES_2131298175 = 2131298175;
        RES_2131298315 = 2131298315;
        RES_2131297819 = 2131297819;
        RES_2131297017 = 2131297017;
        RES_2131297929 = 2131297929;
        RES_2131298359 = 2131298359;
        RES_2131298348 = 2131298348;
        RES_2131298545 = 2131298545;
        RES_2131297840 = 2131297840;
        RES_2131299489 = 2131299489;
        RES_2131299415 = 2131299415;
        RES_2131298582 = 2131298582;
        RES_2131296883 = 2131296883;
        RES_2131298285 = 2131298285;
        RES_2131299224 = 2131299224;
        RES_2131298574 = 2131298574;
        RES_2131297756 = 2131297756;
        RES_2131296602 = 2131296602;
        RES_2131298456 = 2131298456;
        RES_2131297931 = 2131297931;
        RES_2131298007 = 2131298007;
        RES_2131298273 = 2131298273;
        RES_2131296738 = 2131296738;
        RES_2131296604 = 2131296604;
        RES_2131298543 = 2131298543;
        RES_2131298210 = 2131298210;
        RES_2131297763 = 2131297763;
        RES_2131298343 = 2131298343;
        RES_2131298088 = 2131298088;
        RES_2131299383 = 2131299383;
        RES_2131296710 = 2131296710;
        RES_2131298148 = 2131298148;
        RES_2131299301 = 2131299301;
        RES_2131298477 = 2131298477;
        RES_2131297974 = 2131297974;
        RES_2131298471 = 2131298471;
        RES_2131298076 = 2131298076;
        RES_2131298206 = 2131298206;
        RES_2131299105 = 2131299105;
        RES_2131298401 = 2131298401;
        RES_2131299210 = 2131299210;
        RES_2131299380 = 2131299380;
        RES_2131298386 = 2131298386;
        RES_2131298256 = 2131298256;
        RES_2131298050 = 2131298050;
        RES_2131298299 = 2131298299;
        RES_2131297963 = 2131297963;
        RES_2131298534 = 2131298534;
        RES_2131298540 = 2131298540;
        RES_2131296603 = 2131296603;
        RES_2131298151 = 2131298151;
        RES_2131296621 = 2131296621;
        RES_2131298147 = 2131298147;
        RES_2131299159 = 2131299159;
        RES_2131298253 = 2131298253;
        RES_2131299114 = 2131299114;
        RES_2131297813 = 2131297813;
        RES_2131297977 = 2131297977;
        RES_2131298493 = 2131298493;
        RES_2131298209 = 2131298209;
        RES_2131298207 = 2131298207;
        RES_2131298108 = 2131298108;
        RES_2131298313 = 2131298313;
        RES_2131299302 = 2131299302;
        RES_2131297778 = 2131297778;
        RES_2131298526 = 2131298526;
        RES_2131299259 = 2131299259;
        RES_2131297938 = 2131297938;
        RES_2131299476 = 2131299476;
        RES_2131299310 = 2131299310;
        RES_2131298467 = 2131298467;
        RES_2131298012 = 2131298012;
        RES_2131298494 = 2131298494;
        RES_2131296859 = 2131296859;
        RES_2131298423 = 2131298423;
        RES_2131298149 = 2131298149;
        RES_2131298527 = 2131298527;
        RES_2131296742 = 2131296742;
        RES_2131297786 = 2131297786;
        RES_2131296585 = 2131296585;
        RES_2131299067 = 2131299067;
        RES_2131299533 = 2131299533;
        RES_2131298530 = 2131298530;
        RES_2131299214 = 2131299214;
        RES_2131296875 = 2131296875;
        RES_2131298020 = 2131298020;
        RES_2131299207 = 2131299207;
        RES_2131298077 = 2131298077;
        RES_2131298327 = 2131298327;
        RES_2131298145 = 2131298145;
        RES_2131298378 = 2131298378;
        RES_2131298153 = 2131298153;
        RES_2131298294 = 2131298294;
        RES_2131298144 = 2131298144;
        RES_2131297994 = 2131297994;
        RES_2131298365 = 2131298365;
        RES_2131296596 = 2131296596;
        RES_2131296599 = 2131296599;
        RES_2131297958 = 2131297958;
        RES_2131297930 = 2131297930;
        RES_2131296952 = 2131296952;
        RES_2131296563 = 2131296563;
        RES_2131298131 = 2131298131;
        RES_2131296818 = 2131296818;
        RES_2131296584 = 2131296584;
        RES_2131298439 = 2131298439;
        RES_2131298495 = 2131298495;
        RES_2131299464 = 2131299464;
        RES_2131299116 = 2131299116;
        RES_2131297980 = 2131297980;
        RES_2131298491 = 2131298491;
        RES_2131298443 = 2131298443;
        RES_2131296654 = 2131296654;
        RES_2131298047 = 2131298047;
        RES_2131298044 = 2131298044;
        RES_2131298379 = 2131298379;
        RES_2131298053 = 2131298053;
        RES_2131298114 = 2131298114;
        RES_2131299229 = 2131299229;
        RES_2131296617 = 2131296617;
        RES_2131298561 = 2131298561;
        RES_2131298403 = 2131298403;
        RES_2131298190 = 2131298190;
        RES_2131299468 = 2131299468;
        RES_2131296882 = 2131296882;
        RES_2131296608 = 2131296608;
        RES_2131299178 = 2131299178;
        RES_2131299388 = 2131299388;
        RES_2131298345 = 2131298345;
        RES_2131296607 = 2131296607;
        RES_2131298099 = 2131298099;
        RES_2131299402 = 2131299402;
        RES_2131298369 = 2131298369;
        RES_2131298101 = 2131298101;
        RES_2131298176 = 2131298176;
        RES_2131298977 = 2131298977;
        RES_2131298297 = 2131298297;
        RES_2131298060 = 2131298060;
        RES_2131299403 = 2131299403;
        RES_2131296927 = 2131296927;
        RES_2131298539 = 2131298539;
        RES_2131297966 = 2131297966;
        RES_2131298214 = 2131298214;
        RES_2131299162 = 2131299162;
        RES_2131298525 = 2131298525;
        RES_2131298160 = 2131298160;
        RES_2131298435 = 2131298435;
        RES_2131298388 = 2131298388;
        RES_2131298358 = 2131298358;
        // RES_2131298098 starts a run of consecutive values up to 2131298105.
        RES_2131298098 = 2131298098;
        RES_2131298142 = 2131298142;
        RES_2131298295 = 2131298295;
        RES_2131298102 = 2131298102;
        RES_2131298130 = 2131298130;
        RES_2131299209 = 2131299209;
        RES_2131298308 = 2131298308;
        RES_2131298018 = 2131298018;
        RES_2131298492 = 2131298492;
        RES_2131297834 = 2131297834;
        RES_2131299313 = 2131299313;
        RES_2131298075 = 2131298075;
        RES_2131297968 = 2131297968;
        RES_2131299133 = 2131299133;
        RES_2131296594 = 2131296594;
        RES_2131296582 = 2131296582;
        RES_2131298119 = 2131298119;
        RES_2131298444 = 2131298444;
        RES_2131299208 = 2131299208;
        RES_2131298252 = 2131298252;
        RES_2131298165 = 2131298165;
        RES_2131298318 = 2131298318;
        RES_2131298009 = 2131298009;
        RES_2131299014 = 2131299014;
        RES_2131298109 = 2131298109;
        RES_2131298282 = 2131298282;
        RES_2131296626 = 2131296626;
        RES_2131296451 = 2131296451;
        RES_2131298267 = 2131298267;
        RES_2131299129 = 2131299129;
        RES_2131298203 = 2131298203;
        RES_2131299341 = 2131299341;
        RES_2131297025 = 2131297025;
        RES_2131298334 = 2131298334;
        RES_2131298408 = 2131298408;
        RES_2131297787 = 2131297787;
        RES_2131298406 = 2131298406;
        RES_2131297996 = 2131297996;
        RES_2131299009 = 2131299009;
        RES_2131298483 = 2131298483;
        RES_2131296620 = 2131296620;
        RES_2131297737 = 2131297737;
        RES_2131298001 = 2131298001;
        RES_2131298307 = 2131298307;
        RES_2131299342 = 2131299342;
        RES_2131298100 = 2131298100;
        RES_2131298945 = 2131298945;
        RES_2131298022 = 2131298022;
        RES_2131296556 = 2131296556;
        RES_2131298310 = 2131298310;
        RES_2131298326 = 2131298326;
        RES_2131299339 = 2131299339;
        RES_2131298026 = 2131298026;
        RES_2131298486 = 2131298486;
        RES_2131296606 = 2131296606;
        RES_2131298164 = 2131298164;
        RES_2131298089 = 2131298089;
        RES_2131299465 = 2131299465;
        RES_2131298490 = 2131298490;
        RES_2131298305 = 2131298305;
        RES_2131298325 = 2131298325;
        RES_2131298045 = 2131298045;
        RES_2131298452 = 2131298452;
        RES_2131297956 = 2131297956;
        RES_2131298188 = 2131298188;
        RES_2131298052 = 2131298052;
        RES_2131298646 = 2131298646;
        RES_2131298134 = 2131298134;
        RES_2131298509 = 2131298509;
        RES_2131299199 = 2131299199;
        RES_2131296917 = 2131296917;
        RES_2131298371 = 2131298371;
        RES_2131299320 = 2131299320;
        RES_2131299358 = 2131299358;
        RES_2131299256 = 2131299256;
        RES_2131298085 = 2131298085;
        RES_2131296634 = 2131296634;
        RES_2131298504 = 2131298504;
        RES_2131298324 = 2131298324;
        RES_2131298005 = 2131298005;
        RES_2131298465 = 2131298465;
        RES_2131298476 = 2131298476;
        RES_2131297997 = 2131297997;
        RES_2131298342 = 2131298342;
        RES_2131298265 = 2131298265;
        RES_2131298385 = 2131298385;
        RES_2131297949 = 2131297949;
        RES_2131296555 = 2131296555;
        RES_2131298023 = 2131298023;
        RES_2131297796 = 2131297796;
        RES_2131298139 = 2131298139;
        RES_2131297989 = 2131297989;
        RES_2131297007 = 2131297007;
        RES_2131298115 = 2131298115;
        RES_2131299146 = 2131299146;
        RES_2131299283 = 2131299283;
        RES_2131298496 = 2131298496;
        RES_2131297957 = 2131297957;
        RES_2131299288 = 2131299288;
        RES_2131297823 = 2131297823;
        RES_2131296732 = 2131296732;
        RES_2131298141 = 2131298141;
        RES_2131298475 = 2131298475;
        RES_2131298470 = 2131298470;
        RES_2131298280 = 2131298280;
        RES_2131299238 = 2131299238;
        RES_2131298208 = 2131298208;
        RES_2131297779 = 2131297779;
        RES_2131297797 = 2131297797;
        RES_2131298019 = 2131298019;
        RES_2131299080 = 2131299080;
        RES_2131298243 = 2131298243;
        RES_2131298120 = 2131298120;
        RES_2131299012 = 2131299012;
        RES_2131298135 = 2131298135;
        RES_2131298459 = 2131298459;
        RES_2131297745 = 2131297745;
        RES_2131296842 = 2131296842;
        RES_2131297995 = 2131297995;
        RES_2131298157 = 2131298157;
        RES_2131298163 = 2131298163;
        RES_2131297788 = 2131297788;
        RES_2131296771 = 2131296771;
        RES_2131297932 = 2131297932;
        RES_2131297749 = 2131297749;
        RES_2131298074 = 2131298074;
        RES_2131298998 = 2131298998;
        RES_2131298330 = 2131298330;
        RES_2131298404 = 2131298404;
        RES_2131296940 = 2131296940;
        RES_2131296633 = 2131296633;
        RES_2131298150 = 2131298150;
        RES_2131298204 = 2131298204;
        RES_2131297921 = 2131297921;
        RES_2131298328 = 2131298328;
        RES_2131298457 = 2131298457;
        RES_2131296615 = 2131296615;
        RES_2131297934 = 2131297934;
        RES_2131296989 = 2131296989;
        RES_2131298447 = 2131298447;
        RES_2131298122 = 2131298122;
        RES_2131298344 = 2131298344;
        RES_2131298057 = 2131298057;
        RES_2131299364 = 2131299364;
        RES_2131299161 = 2131299161;
        RES_2131296993 = 2131296993;
        RES_2131299255 = 2131299255;
        RES_2131298352 = 2131298352;
        RES_2131298289 = 2131298289;
        RES_2131298353 = 2131298353;
        RES_2131298979 = 2131298979;
        RES_2131296631 = 2131296631;
        RES_2131298205 = 2131298205;
        RES_2131298241 = 2131298241;
        RES_2131297926 = 2131297926;
        RES_2131296609 = 2131296609;
        RES_2131298556 = 2131298556;
        RES_2131298107 = 2131298107;
        RES_2131296865 = 2131296865;
        RES_2131298213 = 2131298213;
        RES_2131298298 = 2131298298;
        RES_2131299344 = 2131299344;
        RES_2131297744 = 2131297744;
        RES_2131298192 = 2131298192;
        RES_2131298487 = 2131298487;
        RES_2131298316 = 2131298316;
        RES_2131296587 = 2131296587;
        RES_2131296627 = 2131296627;
        RES_2131298158 = 2131298158;
        RES_2131299131 = 2131299131;
        RES_2131299016 = 2131299016;
        RES_2131296652 = 2131296652;
        RES_2131298718 = 2131298718;
        RES_2131299218 = 2131299218;
        RES_2131297024 = 2131297024;
        RES_2131297807 = 2131297807;
        RES_2131298269 = 2131298269;
        RES_2131297022 = 2131297022;
        RES_2131298215 = 2131298215;
        RES_2131298387 = 2131298387;
        RES_2131298283 = 2131298283;
        RES_2131298713 = 2131298713;
        RES_2131298084 = 2131298084;
        RES_2131298271 = 2131298271;
        RES_2131298092 = 2131298092;
        RES_2131298373 = 2131298373;
        RES_2131298506 = 2131298506;
        RES_2131297990 = 2131297990;
        RES_2131298578 = 2131298578;
        RES_2131299066 = 2131299066;
        RES_2131298002 = 2131298002;
        RES_2131298290 = 2131298290;
        RES_2131297993 = 2131297993;
        RES_2131298301 = 2131298301;
        RES_2131298069 = 2131298069;
        RES_2131298091 = 2131298091;
        RES_2131298370 = 2131298370;
        RES_2131298581 = 2131298581;
        RES_2131297935 = 2131297935;
        RES_2131298336 = 2131298336;
        RES_2131298349 = 2131298349;
        RES_2131296856 = 2131296856;
        RES_2131298363 = 2131298363;
        RES_2131298014 = 2131298014;
        RES_2131298167 = 2131298167;
        RES_2131299149 = 2131299149;
        RES_2131298058 = 2131298058;
        RES_2131297964 = 2131297964;
        RES_2131299165 = 2131299165;
        RES_2131298244 = 2131298244;
        RES_2131298056 = 2131298056;
        RES_2131299143 = 2131299143;
        RES_2131298468 = 2131298468;
        RES_2131296579 = 2131296579;
        RES_2131298228 = 2131298228;
        RES_2131299261 = 2131299261;
        RES_2131298140 = 2131298140;
        RES_2131299270 = 2131299270;
        RES_2131298180 = 2131298180;
        RES_2131296586 = 2131296586;
        RES_2131298046 = 2131298046;
        RES_2131298306 = 2131298306;
        RES_2131297047 = 2131297047;
        RES_2131297922 = 2131297922;
        RES_2131296994 = 2131296994;
        RES_2131296910 = 2131296910;
        RES_2131298017 = 2131298017;
        RES_2131299064 = 2131299064;
        RES_2131297983 = 2131297983;
        RES_2131296770 = 2131296770;
        RES_2131299158 = 2131299158;
        RES_2131298083 = 2131298083;
        RES_2131299217 = 2131299217;
        RES_2131298542 = 2131298542;
        RES_2131298922 = 2131298922;
        RES_2131297054 = 2131297054;
        RES_2131299336 = 2131299336;
        RES_2131298152 = 2131298152;
        RES_2131296578 = 2131296578;
        RES_2131299401 = 2131299401;
        RES_2131298105 = 2131298105;
        RES_2131299228 = 2131299228;
        RES_2131299357 = 2131299357;
        RES_2131298240 = 2131298240;
        RES_2131298323 = 2131298323;
        RES_2131299340 = 2131299340;
        RES_2131298024 = 2131298024;
        RES_2131298710 = 2131298710;
        RES_2131299475 = 2131299475;
        RES_2131298254 = 2131298254;
        RES_2131298116 = 2131298116;
        RES_2131298704 = 2131298704;
        RES_2131296734 = 2131296734;
        RES_2131299470 = 2131299470;
        RES_2131297936 = 2131297936;
        RES_2131298368 = 2131298368;
        RES_2131298583 = 2131298583;
        RES_2131298191 = 2131298191;
        RES_2131298242 = 2131298242;
        RES_2131296884 = 2131296884;
        RES_2131298700 = 2131298700;
        RES_2131297035 = 2131297035;
        RES_2131298472 = 2131298472;
        RES_2131297748 = 2131297748;
        RES_2131298021 = 2131298021;
        RES_2131297970 = 2131297970;
        RES_2131297971 = 2131297971;
        RES_2131296619 = 2131296619;
        RES_2131298497 = 2131298497;
        RES_2131299157 = 2131299157;
        RES_2131298106 = 2131298106;
        RES_2131298489 = 2131298489;
        RES_2131299257 = 2131299257;
        RES_2131298250 = 2131298250;
        RES_2131298292 = 2131298292;
        RES_2131298364 = 2131298364;
        RES_2131298042 = 2131298042;
        RES_2131299241 = 2131299241;
        RES_2131298187 = 2131298187;
        RES_2131298174 = 2131298174;
        RES_2131297979 = 2131297979;
        RES_2131297730 = 2131297730;
        RES_2131298792 = 2131298792;
        RES_2131298374 = 2131298374;
        RES_2131298225 = 2131298225;
        RES_2131298170 = 2131298170;
        RES_2131298463 = 2131298463;
        RES_2131299076 = 2131299076;
        RES_2131298498 = 2131298498;
        RES_2131298251 = 2131298251;
        RES_2131297933 = 2131297933;
        RES_2131296857 = 2131296857;
        RES_2131297785 = 2131297785;
        RES_2131297800 = 2131297800;
        RES_2131298355 = 2131298355;
        RES_2131298300 = 2131298300;
        RES_2131299079 = 2131299079;
        RES_2131299420 = 2131299420;
        RES_2131299011 = 2131299011;
        RES_2131298113 = 2131298113;
        RES_2131298090 = 2131298090;
        RES_2131298508 = 2131298508;
        RES_2131298319 = 2131298319;
        RES_2131296439 = 2131296439;
        RES_2131296748 = 2131296748;
        RES_2131298079 = 2131298079;
        RES_2131298354 = 2131298354;
        RES_2131298178 = 2131298178;
        RES_2131298538 = 2131298538;
        RES_2131298055 = 2131298055;
        RES_2131298048 = 2131298048;
        RES_2131298446 = 2131298446;
        RES_2131296600 = 2131296600;
        RES_2131297985 = 2131297985;
        RES_2131297928 = 2131297928;
        RES_2131298201 = 2131298201;
        RES_2131298544 = 2131298544;
        RES_2131299532 = 2131299532;
        RES_2131298458 = 2131298458;
        RES_2131297973 = 2131297973;
        RES_2131296583 = 2131296583;
        RES_2131299000 = 2131299000;
        RES_2131296810 = 2131296810;
        RES_2131299343 = 2131299343;
        RES_2131299130 = 2131299130;
        RES_2131298247 = 2131298247;
        RES_2131297784 = 2131297784;
        RES_2131298104 = 2131298104;
        RES_2131296616 = 2131296616;
        RES_2131298155 = 2131298155;
        RES_2131298129 = 2131298129;
        RES_2131298166 = 2131298166;
        RES_2131297927 = 2131297927;
        RES_2131298361 = 2131298361;
        RES_2131298503 = 2131298503;
        RES_2131298182 = 2131298182;
        RES_2131297030 = 2131297030;
        // The final assignment. Once it completes, class initialization is finished and every
        // field keeps its value for the life of the class.
        RES_2131299163 = 2131299163;
    }
}
