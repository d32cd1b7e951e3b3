package cn.quavedex.dxs.platform.statistics;

public interface StatisticsIds {
    /**
     * The three int indices hold 1, 2 and 3, and each one stands just before the strings of group
     * A, B or C.
     */
    int statIndexOne=1;
    /**
     * Groups A to C have no Lower member without a digit; the single key without a digit in each
     * of them is the Upper one.
     */
    String statKeyUpperA = "b_ycm97n73";
    String statKeyLowerA0 = "c_4vjiyunw";
    String statKeyUpperA0 = "b_eco_jeeswi8e_mc";
    String statKeyLowerA1 = "c_eco_1wjsslcb";
    String statKeyUpperA1 = "c_eco_v0gdxcmm";

    int statIndexTwo=2;
    String statKeyUpperB = "c_istse4pg";
    String statKeyLowerB0 = "b_x23obah9";
    /**
     * This value is written in upper case, unlike most values here; Java's equals is
     * case-sensitive, so it matches only text in the same case.
     */
    String statKeyUpperB0 = "B_ECO_CQI4R75V_MV";
    String statKeyLowerB1 = "b_eco_toij63qy_mc";
    String statKeyUpperB1 = "c_eco_ddy84zlx";

    int statIndexThree=3;
    String statKeyUpperC = "b_1m6qd1f0";
    String statKeyLowerC0 = "c_eco_hptilcio";
    String statKeyUpperC0 = "b_eco_9lpvs6q2_mc";
    String statKeyLowerC1 = "b_eco_204bitot_mc";
    String statKeyUpperC1 = "c_eco_gp2ty21t";

    /**
     * From group D on, no int index comes before a group, and each group starts with a Lower key
     * followed by its Upper key.
     */
    String statKeyLowerD = "c_jmbsa6f8";
    String statKeyUpperD = "c_xrujpi0v";
    String statKeyLowerD0 = "b_eco_mwaex3d3_mc";
    String statKeyUpperD0 = "b_eco_xg0j0cdo_mv";
    String statKeyLowerD1 = "b_eco_vh0d2fcf_mc";
    String statKeyUpperD1 = "c_eco_53arfq03";

    String statKeyLowerE = "b_frpk2b3s";
    String statKeyUpperE = "b_390m3h14";
    String statKeyLowerE0 = "b_eco_3xmtb0gn_mc";
    String statKeyUpperE0 = "b_eco_hiyswyon_mc";
    String statKeyLowerE1 = "b_eco_ewogqk3b_mc";
    String statKeyUpperE1 = "b_eco_y5m1m92h_mv";

    String statKeyLowerF = "b_4gwm8yo0";
    String statKeyUpperF = "b_ilzf5qo1";
    String statKeyLowerF0 = "b_eco_h1gb6ivo_mc";
    String statKeyUpperF0 = "b_eco_meucn0gg_mc";
    String statKeyLowerF1 = "b_eco_krml9v7f_mc";
    String statKeyUpperF1 = "b_eco_bh66cwcb_mv";

    String statKeyLowerG = "b_2dvmtco2";
    String statKeyUpperG = "c_csz0td8h";
    String statKeyLowerG0 = "b_eco_cka4rzix_mc";
    String statKeyUpperG0 = "c_eco_wrjhyrsp";
    String statKeyLowerG1 = "b_eco_b99gkdoc_mc";
    String statKeyUpperG1 = "b_eco_ylp9dm64_mv";

    String statKeyLowerH = "b_56xax5xo";
    String statKeyUpperH = "b_rq827ym6";
    String statKeyLowerH0 = "b_eco_enkfh5s0_mc";
    String statKeyUpperH0 = "b_eco_wxqplcca_mv";
    String statKeyLowerH1 = "c_eco_jcfuy4bl";
    String statKeyUpperH1 = "b_eco_usu14d66_mv";

    String statKeyLowerI = "b_c2y80xe9";
    String statKeyUpperI = "c_30r3wygu";
    String statKeyLowerI0 = "b_eco_dhxap980_mc";
    String statKeyUpperI0 = "b_eco_d2xfjy6q_mc";
    String statKeyLowerI1 = "b_eco_jge7crin_mc";
    String statKeyUpperI1 = "b_eco_9oe56s8k_mc";

    /**
     * From group J on, each group has five strings and no Upper1 member.
     */
    String statKeyLowerJ = "b_eco_soosdh3a_mc";
    String statKeyUpperJ = "c_xwiqhnct";
    String statKeyLowerJ0 = "c_eco_do1wef5m";
    String statKeyUpperJ0 = "b_eco_r36b1j0k_mc";
    String statKeyLowerJ1 = "b_eco_qqcufses_mc";

    String statKeyLowerK = "b_b6mz6nys";
    String statKeyUpperK = "b_kld8y5if";
    String statKeyLowerK0 = "b_eco_b1h8acra_mc";
    String statKeyUpperK0 = "c_eco_p58idrs2";
    String statKeyLowerK1 = "b_eco_m50xft8v_mc";

    String statKeyLowerL = "c_hcw4yeql";
    String statKeyUpperL = "b_w7pcuayx";
    String statKeyLowerL0 = "b_eco_6phqdvuf_mc";
    String statKeyUpperL0 = "b_eco_9715qejp_mc";
    String statKeyLowerL1 = "b_eco_v42c3dwx_mc";

    String statKeyLowerM = "c_prphony9";
    String statKeyUpperM = "c_24osc5gx";
    String statKeyLowerM0 = "b_eco_prbd8dev_mc";
    /**
     * This value and statKeyUpperN0 are identical except for their final suffix, mc here and mv
     * there.
     */
    String statKeyUpperM0 = "b_eco_734quzq3_mc";
    String statKeyLowerM1 = "b_eco_hukg78ab_mc";

    String statKeyLowerN = "b_jg38bluj";
    String statKeyUpperN = "b_gdh1hsyn";
    String statKeyLowerN0 = "b_eco_wpgbgqx2_mc";
    String statKeyUpperN0 = "b_eco_734quzq3_mv";
    String statKeyLowerN1 = "b_eco_gafz3qrz_mc";

    String statKeyLowerO = "c_7dz4n68s";
    String statKeyUpperO = "b_8w1lh5on";
    String statKeyLowerO0 = "b_eco_c0xpmm1c_mc";
    String statKeyUpperO0 = "b_eco_8d3d155b_mc";
    String statKeyLowerO1 = "b_eco_z61uft23_mc";

    String statKeyLowerP = "c_104cw6oc";
    String statKeyUpperP = "b_bpyk0lru";
    String statKeyLowerP0 = "b_eco_qnvhe4fd_mc";
    String statKeyUpperP0 = "b_eco_dq9lv0eg_mc";
    String statKeyLowerP1 = "b_eco_tkvibbzt_mc";

    String statKeyLowerQ = "c_tul2hnys";
    String statKeyUpperQ = "b_dg5djrzj";
    String statKeyLowerQ0 = "b_eco_ebpq94l3_mc";
    String statKeyUpperQ0 = "c_eco_ashoa73y";
    String statKeyLowerQ1 = "b_eco_s2gdso6q_mc";

    /**
     * Another upper-case value; as with statKeyUpperB0, exact string comparisons see it only as
     * written.
     */
    String statKeyLowerR = "B_D9CAUD96";
    String statKeyUpperR = "b_2h1wh04j";
    String statKeyLowerR0 = "c_0l507h54";
    String statKeyUpperR0 = "c_eco_5dbgiob5";
    String statKeyLowerR1 = "b_eco_h0hqds08_mc";

    String statKeyLowerS = "c_qnkxbymh";
    String statKeyUpperS = "b_h7qfvv7k";
    String statKeyLowerS0 = "b_76pc3hdv";
    String statKeyUpperS0 = "b_eco_4si7cnq5_mc";
    String statKeyLowerS1 = "b_eco_hfl5jgj7_mc";

    String statKeyLowerT = "c_y1g2ynpc";
    String statKeyUpperT = "b_y7dwpag6";
    String statKeyLowerT0 = "c_eco_x9j24mtt";
    String statKeyUpperT0 = "b_eco_thpkbaay_mc";
    String statKeyLowerT1 = "b_eco_r1bpjome_mc";

    String statKeyLowerU = "b_y8a7fn8z";
    String statKeyUpperU = "b_grummz1n";
    String statKeyLowerU0 = "b_eco_9ttvsk7d_mv";
    String statKeyUpperU0 = "b_eco_lm2hkmaz_mc";
    String statKeyLowerU1 = "b_eco_ik2p6sr7_mc";

    String statKeyLowerV = "b_eby8afzy";
    String statKeyUpperV = "b_5ab0hikh";
    String statKeyLowerV0 = "b_eco_mnpy68by_mc";
    String statKeyUpperV0 = "b_eco_saqa74zo_mc";
    String statKeyLowerV1 = "b_eco_j41z2osj_mc";

    String statKeyLowerW = "b_gbvrmfic";
    String statKeyUpperW = "b_bas1v9ga";
    String statKeyLowerW0 = "b_eco_0fzdw30d_mc";
    String statKeyUpperW0 = "b_eco_eustnkh0_mc";
    String statKeyLowerW1 = "b_eco_ub9lrkc6_mc";

    String statKeyLowerX = "b_e2f08qkv";
    String statKeyUpperX = "c_fxzw5dk3";
    String statKeyLowerX0 = "b_eco_18ix5zg3_mc";
    String statKeyUpperX0 = "b_eco_rxlvvpqq_mc";
    String statKeyLowerX1 = "b_eco_f3r2zzcn_mv";

    String statKeyLowerY = "b_oaybsezw";
    String statKeyUpperY = "b_hz3lgdgi";
    String statKeyLowerY0 = "b_eco_4yvdo5xt_mv";
    String statKeyUpperY0 = "b_eco_vl8f0hlk_mc";
    String statKeyLowerY1 = "c_eco_pugp4ij4";

    String statKeyLowerZ = "b_doyx3ahg";
    String statKeyUpperZ = "c_dnonxrcy";
    String statKeyLowerZ0 = "b_eco_2ph8y7gy_mc";
    /**
     * Holds exactly the same string as statKeyLowerQ0, so code that compares values cannot tell
     * these two constants apart.
     */
    String statKeyUpperZ0 = "b_eco_ebpq94l3_mc";
    String statKeyLowerZ1 = "c_eco_9udc9tda";
}
