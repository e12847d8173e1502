/*
 * Holds numeric codes as interface constants, each named RESULT_ followed by its decimal value, so
 * RESULT_458753 is 0x70001 = 7 * 65536 + 1. The high 16 bits pick a group and the low 16 bits
 * number the codes within it. Some codes also set flag bits 28 to 30 from FlagMasks. Masking a
 * code with MASK_RED drops those flags and gives its group base, e.g. 0x70001 & 0xFF0000 = 0x70000
 * = RESULT_458752. Near the end, small action numbers, a setting id and message ids follow in the
 * 0xF group.
 */
package com.solsalor.shared;

/**
 * Extending FlagMasks puts MASK_RED and the flag bits in scope without qualification, and any
 * class implementing ResultCodes inherits both sets of constants.
 */
public interface ResultCodes extends FlagMasks {
    /**
     * Group bases are plain int compile-time constants with the low 16 bits zero, so they can be
     * switch case labels, e.g. 0x70000 = 7 * 65536 = 458752. Only groups 0x01, 0x02, 0x03, 0x05,
     * 0x07, 0x09, 0x0A and 0xFF have such a base here; groups 0x04, 0x06 and 0x0B to 0x0F have
     * codes but no base.
     */
    int RESULT_458752 = 0x70000;
    int RESULT_131072 = 0x20000;
    int RESULT_196608 = 0x30000;
    int RESULT_327680 = 0x50000;
    int RESULT_589824 = 0x90000;
    int RESULT_655360 = 0xA0000;

    /**
     * Equals MASK_RED, 0xFF0000 = 255 * 65536 = 16711680, so the same value is both the group-0xFF
     * base and the mask that extracts any code's group.
     */
    int RESULT_16711680 = MASK_RED;

    /**
     * These eight codes set flag bit 28 on group 0xFF: 0x10FF0001 = 0x10000000 + 0xFF0000 + 1 =
     * 285147137. Masking with MASK_RED drops the flag and gives RESULT_16711680, and masking with
     * MASK_TOP_NIBBLE gives 0x10000000 = FLAG_BIT_28. Being int, they can be switch labels, unlike
     * the Integer constants below.
     */
    int RESULT_285147137 = 0x10FF0001;
    int RESULT_285147138 = 0x10FF0002;
    int RESULT_285147139 = 0x10FF0003;
    int RESULT_285147140 = 0x10FF0004;
    int RESULT_285147141 = 0x10FF0005;
    int RESULT_285147142 = 0x10FF0006;
    int RESULT_285147143 = 0x10FF0007;
    int RESULT_285147144 = 0x10FF0008;

    /**
     * Base of group 0x01, 0x10000 = 65536, the group that most of the Integer codes right after it
     * belong to.
     */
    int RESULT_65536 = 0x10000;

    /**
     * From here on the codes are boxed Integer fields rather than compile-time constants, so they
     * cannot be case labels. Also, == on them compares references, and outside -128 to 127 two
     * boxings of an equal value need not be one object, so compare with equals or after unboxing.
     * This first one sets FLAG_BIT_29 on group 0x01: 536870912 + 65536 + 1 = 536936449.
     */
    Integer RESULT_536936449 = 0x20010001;
    Integer RESULT_65538 = 0x10002;
    Integer RESULT_65539 = 0x10003;
    Integer RESULT_65540 = 0x10004;
    Integer RESULT_65541 = 0x10005;
    Integer RESULT_65542 = 0x10006;
    Integer RESULT_65543 = 0x10007;
    Integer RESULT_536936456 = 0x20010008;
    Integer RESULT_65545 = 0x10009;
    /**
     * Sets both bits 28 and 29: 0x30000000 + 0x10000 + 10 = 805371914, so it tests non-zero
     * against FLAG_BIT_28 and FLAG_BIT_29 alike, while MASK_RED still yields 0x10000.
     */
    Integer RESULT_805371914 = 0x3001000A;
    Integer RESULT_65547 = 0x1000B;
    Integer RESULT_805371916 = 0x3001000C;
    /**
     * 0x4001000D = 0x40000000 + 0x10000 + 13 = 1073807373, the only code in this interface with
     * FLAG_BIT_30 set.
     */
    Integer RESULT_1073807373 = 0x4001000D;
    Integer RESULT_65550 = 0x1000E;
    Integer RESULT_65551 = 0x1000F;
    Integer RESULT_65552 = 0x10010;
    Integer RESULT_65553 = 0x10011;
    Integer RESULT_65554 = 0x10012;
    Integer RESULT_65555 = 0x10013;
    Integer RESULT_65556 = 0x10014;
    Integer RESULT_65557 = 0x10015;
    Integer RESULT_536936470 = 0x20010016;
    /**
     * Unlike their neighbours, these two use the middle byte: 0x10317 & MASK_GREEN = 0x300 and &
     * MASK_BLUE = 0x17, total 65536 + 791 = 66327. Reading the low byte alone gives 0x17, the same
     * as 0x10017 would.
     */
    Integer RESULT_66327 = 0x10317;
    Integer RESULT_66328 = 0x10318;
    Integer RESULT_65561 = 0x10019;
    Integer RESULT_65562 = 0x1001A;
    Integer RESULT_536936475 = 0x2001001B;
    Integer RESULT_536936476 = 0x2001001C;
    Integer RESULT_65565 = 0x1001D;
    Integer RESULT_536936478 = 0x2001001E;
    Integer RESULT_536936479 = 0x2001001F;
    Integer RESULT_536936480 = 0x20010020;
    Integer RESULT_536936481 = 0x20010021;
    Integer RESULT_536936482 = 0x20010022;
    Integer RESULT_65571 = 0x10023;
    Integer RESULT_65572 = 0x10024;
    Integer RESULT_65573 = 0x10025;
    Integer RESULT_65574 = 0x10026;
    Integer RESULT_65575 = 0x10027;
    Integer RESULT_65576 = 0x10028;
    Integer RESULT_65577 = 0x10029;
    Integer RESULT_536936490 = 0x2001002A;
    Integer RESULT_65584 = 0x10030;
    Integer RESULT_65585 = 0x10031;

    /**
     * Group 0x01 with FLAG_BIT_28: 0x10010032 & MASK_RED = 0x10000 = RESULT_65536, and the low
     * half 0x32 = 50 comes right after 0x31 above.
     */
    Integer RESULT_268501042 = 0x10010032;

    Integer RESULT_131073 = 0x20001;
    Integer RESULT_131074 = 0x20002;
    Integer RESULT_131075 = 0x20003;
    Integer RESULT_131076 = 0x20004;

    Integer RESULT_196609 = 0x30001;

    /**
     * Middle byte 0x03 again: 0x30303 = 196608 + 771 = 197379, in group 0x03 with low byte 0x03.
     */
    Integer RESULT_197379 = 0x30303;
    Integer RESULT_197380 = 0x30304;

    Integer RESULT_196613 = 0x30005;
    Integer RESULT_196614 = 0x30006;

    Integer RESULT_262145 = 0x40001;

    Integer RESULT_327681 = 0x50001;
    Integer RESULT_327682 = 0x50002;
    Integer RESULT_327683 = 0x50003;
    Integer RESULT_327684 = 0x50004;
    Integer RESULT_327685 = 0x50005;
    Integer RESULT_327686 = 0x50006;
    Integer RESULT_327687 = 0x50007;
    Integer RESULT_327688 = 0x50008;
    Integer RESULT_327689 = 0x50009;
    Integer RESULT_327690 = 0x5000A;
    Integer RESULT_327693 = 0x5000D;
    Integer RESULT_327695 = 0x5000F;
    Integer RESULT_327696 = 0x50010;
    Integer RESULT_327697 = 0x50011;
    Integer RESULT_327698 = 0x50012;
    Integer RESULT_327699 = 0x50013;

    /**
     * Group 0x06 has no int base: 0x60001 & MASK_RED = 0x60000 = 393216, which no constant here
     * holds.
     */
    Integer RESULT_393217 = 0x60001;
    Integer RESULT_393218 = 0x60002;
    Integer RESULT_458753 = 0x70001;
    Integer RESULT_458754 = 0x70002;
    Integer RESULT_458755 = 0x70003;
    Integer RESULT_458756 = 0x70004;
    Integer RESULT_458757 = 0x70005;
    Integer RESULT_458758 = 0x70006;
    Integer RESULT_458759 = 0x70007;

    Integer RESULT_458760 = 0x70008;
    Integer RESULT_458761 = 0x70009;
    Integer RESULT_458762 = 0x7000A;
    Integer RESULT_458763 = 0x7000B;
    Integer RESULT_458764 = 0x7000C;
    Integer RESULT_458765 = 0x7000D;
    Integer RESULT_458766 = 0x7000E;
    Integer RESULT_458767 = 0x7000F;

    Integer RESULT_458768 = 0x70010;
    Integer RESULT_458769 = 0x70011;
    Integer RESULT_458770 = 0x70012;
    Integer RESULT_458771 = 0x70013;
    Integer RESULT_458772 = 0x70014;
    Integer RESULT_458773 = 0x70015;
    Integer RESULT_458774 = 0x70016;
    Integer RESULT_458775 = 0x70017;

    Integer RESULT_458776 = 0x70018;
    Integer RESULT_458777 = 0x70019;
    Integer RESULT_458778 = 0x7001A;
    Integer RESULT_458779 = 0x7001B;
    Integer RESULT_458780 = 0x7001C;
    Integer RESULT_458781 = 0x7001D;
    Integer RESULT_458782 = 0x7001E;
    Integer RESULT_458783 = 0x7001F;

    Integer RESULT_458784 = 0x70020;
    Integer RESULT_458785 = 0x70021;
    Integer RESULT_458786 = 0x70022;

    Integer RESULT_458787 = 0x70023;
    Integer RESULT_458788 = 0x70024;
    Integer RESULT_458789 = 0x70025;
    Integer RESULT_458790 = 0x70026;

    Integer RESULT_458791 = 0x70027;
    Integer RESULT_458792 = 0x70028;
    Integer RESULT_458793 = 0x70029;
    Integer RESULT_458794 = 0x7002A;
    Integer RESULT_458795 = 0x7002B;
    /**
     * The low half jumps from 0x2B to 0x30, so no constant here holds 0x7002C to 0x7002F, 458796
     * to 458799.
     */
    Integer RESULT_458800 = 0x70030;
    Integer RESULT_458801 = 0x70031;
    Integer RESULT_458802 = 0x70032;
    Integer RESULT_458803 = 0x70033;
    Integer RESULT_458804 = 0x70034;
    Integer RESULT_458805 = 0x70035;
    Integer RESULT_458806 = 0x70036;
    Integer RESULT_458807 = 0x70037;
    Integer RESULT_458808 = 0x70038;
    Integer RESULT_458809 = 0x70039;
    Integer RESULT_458810 = 0x7003A;
    Integer RESULT_458811 = 0x7003B;

    Integer RESULT_458812 = 0x7003C;
    Integer RESULT_458813 = 0x7003D;
    Integer RESULT_458814 = 0x7003E;
    Integer RESULT_458815 = 0x7003F;
    Integer RESULT_458816 = 0x70040;
    Integer RESULT_458817 = 0x70041;
    Integer RESULT_458818 = 0x70042;

    Integer RESULT_458819 = 0x70043;
    Integer RESULT_458820 = 0x70044;
    Integer RESULT_458821 = 0x70045;
    Integer RESULT_458822 = 0x70046;
    Integer RESULT_458823 = 0x70047;
    Integer RESULT_458824 = 0x70048;
    Integer RESULT_458825 = 0x70049;

    Integer RESULT_458826 = 0x7004A;
    Integer RESULT_458827 = 0x7004B;
    Integer RESULT_458828 = 0x7004C;
    Integer RESULT_458829 = 0x7004D;

    Integer RESULT_458830 = 0x7004E;
    Integer RESULT_458831 = 0x7004F;
    Integer RESULT_458832 = 0x70050;
    Integer RESULT_458833 = 0x70051;

    Integer RESULT_458834 = 0x70052;
    Integer RESULT_458835 = 0x70053;

    Integer RESULT_458836 = 0x70054;
    Integer RESULT_458837 = 0x70055;
    Integer RESULT_458838 = 0x70056;
    Integer RESULT_458839 = 0x70057;

    Integer RESULT_458840 = 0x70058;
    Integer RESULT_458841 = 0x70059;
    Integer RESULT_458842 = 0x7005A;
    Integer RESULT_458843 = 0x7005B;

    Integer RESULT_458844 = 0x7005C;
    Integer RESULT_458845 = 0x7005D;
    Integer RESULT_458846 = 0x7005E;
    Integer RESULT_458847 = 0x7005F;

    Integer RESULT_458848 = 0x70060;
    Integer RESULT_458849 = 0x70061;
    Integer RESULT_458850 = 0x70062;
    Integer RESULT_458851 = 0x70063;

    /**
     * Last code of group 0x07: 0x70064 = 458752 + 100 = 458852.
     */
    Integer RESULT_458852 = 0x70064;

    /**
     * Group 0x09 codes whose middle byte is 0x02: 0x90201 & MASK_GREEN = 0x200 and & MASK_BLUE =
     * 0x01, total 589824 + 513 = 590337. Later runs use a middle byte of 0x01 (from 0x90111) or
     * zero.
     */
    Integer RESULT_590337 = 0x90201;
    Integer RESULT_590338 = 0x90202;
    Integer RESULT_590339 = 0x90203;
    Integer RESULT_590340 = 0x90204;
    Integer RESULT_590341 = 0x90205;
    Integer RESULT_590342 = 0x90206;
    Integer RESULT_590343 = 0x90207;
    Integer RESULT_590344 = 0x90208;
    Integer RESULT_590345 = 0x90209;

    Integer RESULT_589834 = 0x9000A;
    Integer RESULT_589835 = 0x9000B;
    Integer RESULT_589836 = 0x9000C;
    Integer RESULT_589837 = 0x9000D;
    Integer RESULT_589838 = 0x9000E;
    Integer RESULT_589839 = 0x9000F;
    Integer RESULT_589840 = 0x90010;

    Integer RESULT_590097 = 0x90111;
    Integer RESULT_590098 = 0x90112;
    Integer RESULT_590099 = 0x90113;
    Integer RESULT_590100 = 0x90114;
    Integer RESULT_590101 = 0x90115;

    Integer RESULT_589846 = 0x90016;
    Integer RESULT_589847 = 0x90017;
    Integer RESULT_589848 = 0x90018;
    Integer RESULT_589849 = 0x90019;
    Integer RESULT_589850 = 0x9001A;
    Integer RESULT_589851 = 0x9001B;

    Integer RESULT_589856 = 0x90020;
    Integer RESULT_589857 = 0x90021;
    Integer RESULT_589858 = 0x90022;
    Integer RESULT_589859 = 0x90023;
    Integer RESULT_589860 = 0x90024;
    Integer RESULT_589861 = 0x90025;
    Integer RESULT_589862 = 0x90026;
    Integer RESULT_589863 = 0x90027;
    Integer RESULT_589864 = 0x90028;
    Integer RESULT_589865 = 0x90029;
    Integer RESULT_589866 = 0x9002A;

    Integer RESULT_589872 = 0x90030;
    Integer RESULT_589873 = 0x90031;
    Integer RESULT_589874 = 0x90032;
    Integer RESULT_589875 = 0x90033;
    Integer RESULT_589876 = 0x90034;
    Integer RESULT_589877 = 0x90035;
    Integer RESULT_589878 = 0x90036;
    Integer RESULT_589879 = 0x90037;
    Integer RESULT_589880 = 0x90038;
    Integer RESULT_589881 = 0x90039;
    Integer RESULT_589882 = 0x9003A;

    Integer RESULT_589889 = 0x90041;
    Integer RESULT_589890 = 0x90042;
    Integer RESULT_589891 = 0x90043;
    Integer RESULT_589892 = 0x90044;
    Integer RESULT_589893 = 0x90045;
    Integer RESULT_589894 = 0x90046;
    Integer RESULT_589895 = 0x90047;
    Integer RESULT_589896 = 0x90048;
    Integer RESULT_589897 = 0x90049;
    Integer RESULT_589898 = 0x9004A;
    Integer RESULT_589899 = 0x9004B;
    Integer RESULT_589900 = 0x9004C;
    Integer RESULT_589901 = 0x9004D;
    Integer RESULT_589902 = 0x9004E;
    Integer RESULT_589903 = 0x9004F;
    Integer RESULT_589904 = 0x90050;
    Integer RESULT_589905 = 0x90051;
    Integer RESULT_589906 = 0x90052;
    Integer RESULT_589907 = 0x90053;
    Integer RESULT_589908 = 0x90054;
    Integer RESULT_589909 = 0x90055;
    Integer RESULT_589910 = 0x90056;
    Integer RESULT_589911 = 0x90057;
    Integer RESULT_589912 = 0x90058;
    Integer RESULT_589913 = 0x90059;

    Integer RESULT_589920 = 0x90060;
    Integer RESULT_589921 = 0x90061;
    Integer RESULT_589922 = 0x90062;
    Integer RESULT_589923 = 0x90063;
    Integer RESULT_589924 = 0x90064;
    Integer RESULT_589925 = 0x90065;
    Integer RESULT_589926 = 0x90066;
    Integer RESULT_589927 = 0x90067;
    Integer RESULT_589928 = 0x90068;
    Integer RESULT_589929 = 0x90069;

    Integer RESULT_589936 = 0x90070;
    Integer RESULT_589937 = 0x90071;
    Integer RESULT_589938 = 0x90072;
    Integer RESULT_589939 = 0x90073;
    Integer RESULT_589940 = 0x90074;
    Integer RESULT_589941 = 0x90075;
    Integer RESULT_589942 = 0x90076;
    Integer RESULT_589943 = 0x90077;
    Integer RESULT_589944 = 0x90078;
    Integer RESULT_589945 = 0x90079;

    Integer RESULT_589952 = 0x90080;

    Integer RESULT_589953 = 0x90081;
    Integer RESULT_589954 = 0x90082;

    Integer RESULT_589955 = 0x90083;
    Integer RESULT_589956 = 0x90084;

    /**
     * Group 0x0A, whose base is RESULT_655360; the run goes from 0xA0002 straight to 0xA0004, so
     * 0xA0003 is held by no constant here.
     */
    Integer RESULT_655361 = 0xA0001;
    Integer RESULT_655362 = 0xA0002;
    Integer RESULT_655364 = 0xA0004;
    Integer RESULT_655365 = 0xA0005;
    Integer RESULT_655366 = 0xA0006;
    Integer RESULT_655367 = 0xA0007;
    Integer RESULT_655368 = 0xA0008;
    Integer RESULT_655369 = 0xA0009;

    Integer RESULT_655370 = 0xA000A;
    Integer RESULT_655371 = 0xA000B;
    Integer RESULT_655372 = 0xA000C;
    Integer RESULT_655373 = 0xA000D;
    Integer RESULT_655374 = 0xA000E;
    Integer RESULT_655375 = 0xA000F;
    Integer RESULT_655376 = 0xA0010;
    Integer RESULT_655377 = 0xA0011;
    Integer RESULT_655378 = 0xA0012;
    Integer RESULT_655379 = 0xA0013;
    Integer RESULT_655380 = 0xA0014;
    Integer RESULT_655381 = 0xA0015;
    Integer RESULT_655382 = 0xA0016;

    /**
     * 0x100A0017 = 268435456 + 655360 + 23 = 269090839; masking with MASK_RED gives 0xA0000 =
     * RESULT_655360, so bit 28 does not change the group.
     */
    Integer RESULT_269090839 = 0x100A0017;
    Integer RESULT_269090840 = 0x100A0018;
    Integer RESULT_655385 = 0xA0019;
    Integer RESULT_269090848 = 0x100A0020;
    /**
     * 0xA0421 uses middle byte 0x04, 0xA0524 uses 0x05 and 0xA0829 uses 0x08, yet across this
     * mixed run the low byte keeps rising from 0x17 to 0x34, whatever the middle byte or flag.
     */
    Integer RESULT_656417 = 0xA0421;
    Integer RESULT_656418 = 0xA0422;
    Integer RESULT_656419 = 0xA0423;
    Integer RESULT_656676 = 0xA0524;
    Integer RESULT_655397 = 0xA0025;
    Integer RESULT_655398 = 0xA0026;
    Integer RESULT_655399 = 0xA0027;
    Integer RESULT_655400 = 0xA0028;
    Integer RESULT_657449 = 0xA0829;
    Integer RESULT_657456 = 0xA0830;
    Integer RESULT_269090865 = 0x100A0031;
    Integer RESULT_655410 = 0xA0032;
    Integer RESULT_656435 = 0xA0433;
    Integer RESULT_655412 = 0xA0034;
    /**
     * Group 0x0B has no int base: 0x100B0001 & MASK_RED = 0xB0000 = 720896, which no constant here
     * holds.
     */
    Integer RESULT_269156353 = 0x100B0001;
    Integer RESULT_269156354 = 0x100B0002;
    Integer RESULT_721155 = 0xB0103;
    Integer RESULT_720901 = 0xB0005;
    Integer RESULT_720902 = 0xB0006;
    Integer RESULT_720903 = 0xB0007;
    Integer RESULT_720904 = 0xB0008;
    Integer RESULT_720905 = 0xB0009;
    Integer RESULT_720906 = 0xB000A;
    Integer RESULT_720907 = 0xB000B;
    Integer RESULT_721420 = 0xB020C;
    Integer RESULT_721421 = 0xB020D;
    Integer RESULT_721422 = 0xB020E;
    Integer RESULT_720911 = 0xB000F;

    Integer RESULT_720912 = 0xB0010;
    Integer RESULT_720913 = 0xB0011;

    Integer RESULT_720914 = 0xB0012;
    Integer RESULT_720915 = 0xB0013;
    Integer RESULT_720916 = 0xB0014;
    Integer RESULT_720917 = 0xB0015;
    Integer RESULT_720918 = 0xB0016;
    Integer RESULT_720919 = 0xB0017;
    Integer RESULT_720920 = 0xB0018;
    Integer RESULT_720921 = 0xB0019;
    Integer RESULT_269156384 = 0x100B0020;
    Integer RESULT_720929 = 0xB0021;
    Integer RESULT_720930 = 0xB0022;
    Integer RESULT_720931 = 0xB0023;
    Integer RESULT_720932 = 0xB0024;
    Integer RESULT_720933 = 0xB0025;
    Integer RESULT_720934 = 0xB0026;
    Integer RESULT_720935 = 0xB0027;

    Integer RESULT_720936 = 0xB0028;
    Integer RESULT_720937 = 0xB0029;
    Integer RESULT_720938 = 0xB002A;
    Integer RESULT_720939 = 0xB002B;
    Integer RESULT_720940 = 0xB002C;
    Integer RESULT_720941 = 0xB002D;
    Integer RESULT_720942 = 0xB002E;
    Integer RESULT_720943 = 0xB002F;
    Integer RESULT_720944 = 0xB0030;
    Integer RESULT_720945 = 0xB0031;
    Integer RESULT_720946 = 0xB0032;
    Integer RESULT_720947 = 0xB0033;
    Integer RESULT_720948 = 0xB0034;
    Integer RESULT_720949 = 0xB0035;
    /**
     * Group 0x0C, 0xC0000 = 786432, mixes FLAG_BIT_28 entries such as 0x100C0001 = 268435456 +
     * 786432 + 1 = 269221889 with plain ones.
     */
    Integer RESULT_269221889 = 0x100C0001;
    Integer RESULT_269221890 = 0x100C0002;
    Integer RESULT_269221891 = 0x100C0003;
    Integer RESULT_269221892 = 0x100C0004;
    Integer RESULT_786437 = 0xC0005;
    Integer RESULT_786438 = 0xC0006;
    Integer RESULT_786439 = 0xC0007;
    Integer RESULT_786440 = 0xC0008;
    Integer RESULT_786441 = 0xC0009;
    Integer RESULT_786442 = 0xC000A;
    Integer RESULT_786443 = 0xC000B;

    Integer RESULT_786444 = 0xC000C;
    Integer RESULT_786957 = 0xC020D;
    Integer RESULT_786958 = 0xC020E;
    Integer RESULT_786703 = 0xC010F;

    Integer RESULT_786448 = 0xC0010;

    Integer RESULT_786449 = 0xC0011;

    Integer RESULT_269221906 = 0x100C0012;
    Integer RESULT_786451 = 0xC0013;

    Integer RESULT_269221908 = 0x100C0014;
    Integer RESULT_786454 = 0xC0016;
    Integer RESULT_786455 = 0xC0017;
    Integer RESULT_786456 = 0xC0018;
    Integer RESULT_269221913 = 0x100C0019;
    /**
     * This and the next constant differ only in bit 28: 0x100C0020 & ~MASK_TOP_NIBBLE = 0xC0020 =
     * 786464. Code that strips the flags before comparing sees them as one value.
     */
    Integer RESULT_269221920 = 0x100C0020;
    Integer RESULT_786464 = 0xC0020;
    Integer RESULT_786465 = 0xC0021;
    Integer RESULT_786466 = 0xC0022;
    Integer RESULT_786467 = 0xC0023;
    Integer RESULT_786468 = 0xC0024;
    Integer RESULT_786469 = 0xC0025;
    Integer RESULT_786470 = 0xC0026;
    /**
     * Group 0x0D, 0xD0000 = 851968; its last code, 0xD0607, uses middle byte 0x06: 851968 + 1543 =
     * 853511.
     */
    Integer RESULT_851969 = 0xD0001;
    Integer RESULT_851970 = 0xD0002;
    Integer RESULT_851971 = 0xD0003;

    Integer RESULT_851972 = 0xD0004;
    Integer RESULT_851973 = 0xD0005;

    Integer RESULT_851974 = 0xD0006;
    Integer RESULT_853511 = 0xD0607;
    /**
     * Group 0x0E, 0xE0000 = 917504, holds only these two codes.
     */
    Integer RESULT_917505 = 0xE0001;
    Integer RESULT_917506 = 0xE0002;

    /**
     * 0xF0001 = 15 * 65536 + 1 = 983041.
     */
    Integer RESULT_983041 = 0xF0001;
    /**
     * Continues the 0xF run one step at a time, 39 consecutive values from 0xF0001 up to 0xF0027 =
     * 983079.
     */
    Integer RESULT_983042 = 0xF0002;
    Integer RESULT_983043 = 0xF0003;
    Integer RESULT_983044 = 0xF0004;
    Integer RESULT_983045 = 0xF0005;
    Integer RESULT_983046 = 0xF0006;
    Integer RESULT_983047 = 0xF0007;
    Integer RESULT_983048 = 0xF0008;
    Integer RESULT_983049 = 0xF0009;
    Integer RESULT_983050 = 0xF000A;
    Integer RESULT_983051 = 0xF000B;
    Integer RESULT_983052 = 0xF000C;
    Integer RESULT_983053 = 0xF000D;
    Integer RESULT_983054 = 0xF000E;
    Integer RESULT_983055 = 0xF000F;
    Integer RESULT_983056 = 0xF0010;
    Integer RESULT_983057 = 0xF0011;
    Integer RESULT_983058 = 0xF0012;
    Integer RESULT_983059 = 0xF0013;
    Integer RESULT_983060 = 0xF0014;
    Integer RESULT_983061 = 0xF0015;
    Integer RESULT_983062 = 0xF0016;
    Integer RESULT_983063 = 0xF0017;
    Integer RESULT_983064 = 0xF0018;
    Integer RESULT_983065 = 0xF0019;
    Integer RESULT_983066 = 0xF001A;
    Integer RESULT_983067 = 0xF001B;
    Integer RESULT_983068 = 0xF001C;
    Integer RESULT_983069 = 0xF001D;
    Integer RESULT_983070 = 0xF001E;
    Integer RESULT_983071 = 0xF001F;
    Integer RESULT_983072 = 0xF0020;
    Integer RESULT_983073 = 0xF0021;
    Integer RESULT_983074 = 0xF0022;
    Integer RESULT_983075 = 0xF0023;
    Integer RESULT_983076 = 0xF0024;
    Integer RESULT_983077 = 0xF0025;
    Integer RESULT_983078 = 0xF0026;
    Integer RESULT_983079 = 0xF0027;

    /**
     * Codes of the action:// link parts that LegacyWrapperFlowManager handles itself, numbered in
     * the order it tests them (its comment reads "1,2" as reset state, then exit); any other code
     * names a registered message class.
     */
    Integer ACTION_RESET_STATE = 1;
    /**
     * The ACTION_ values 1 to 6 lie within -128 to 127, where Integer.valueOf returns cached
     * instances, so == happens to work on them, though it need not for the RESULT_ codes; equals
     * works for both. No other constant here shares these values.
     */
    Integer ACTION_EXIT = 2;
    Integer ACTION_SKIPPED = 3;
    Integer ACTION_DEFERRED = 4;
    Integer ACTION_START_PURCHASED_GAME = 5;
    Integer ACTION_SHOW_TRIAL_OFFER = 6;

    /**
     * BooleanSetting id: whether the exit consumes the purchase. 0xF0028 = 983080, next in the
     * block above.
     */
    Integer CONFIG_EXIT_CONSUME_PURCHASE = 0xF0028;

    /**
     * Message ids of SaveLanguageRequest and UrlLoadRequest, next after
     * CONFIG_EXIT_CONSUME_PURCHASE: 0xF0029 = 983081, 0xF002A = 983082.
     */
    Integer RESULT_983081 = 0xF0029;
    /**
     * 0xF002A = 983082 directly follows 0xF0029; both are boxed and outside the cache range, so
     * compare them with equals.
     */
    Integer RESULT_983082 = 0xF002A;

    /**
     * IntSetting id: when the free trial ends, in seconds since 1970, saved as it starts.
     * 0xF002B = 983083.
     */
    Integer RESULT_983083 = 0xF002B;

    /**
     * Message ids of OpenUrlRequest, LogClearRequest, ConfigMessage and TaskRequest, the platform's
     * messages to the wrapper: 0xF0040 = 983104 to 0xF0043 = 983107.
     */
    Integer RESULT_983104 = 0xF0040;
    /**
     * Runs from 0xF0041 = 983105 to 0xF0043 = 983107. The values 0xF002C to 0xF003F, 983084 to
     * 983103, are held by no constant here.
     */
    Integer RESULT_983105 = 0xF0041;
    Integer RESULT_983106 = 0xF0042;
    Integer RESULT_983107 = 0xF0043;

    /**
     * Message ids of AnswerEvent, CounterRecord and RequestBuilder's request: 0xF0044 = 983108 to
     * 0xF0046 = 983110.
     */
    Integer RESULT_983108 = 0xF0044;
    /**
     * Continues directly from the block above, 0xF0043 + 1 = 0xF0044, then 0xF0045 = 983109 and
     * 0xF0046 = 983110.
     */
    Integer RESULT_983109 = 0xF0045;
    Integer RESULT_983110 = 0xF0046;

    /**
     * Message ids of the billing records: ConfirmRequest, MissingItemsRequest, PurchaseTicketRecord
     * and DefaultStoreConfig to the platform, ConsumeRequest and RestorePurchasesRequest from it:
     * 0xF0047 = 983111 to 0xF004C = 983116.
     */
    Integer RESULT_983111 = 0xF0047;
    /**
     * 0xF0048 to 0xF004C, 983112 to 983116, complete the six ids; 0xF004C is the highest value in
     * the 0xF group.
     */
    Integer RESULT_983112 = 0xF0048;
    Integer RESULT_983113 = 0xF0049;
    Integer RESULT_983114 = 0xF004A;
    Integer RESULT_983115 = 0xF004B;
    Integer RESULT_983116 = 0xF004C;
}
