/*
 * Holds a set of public static String fields, each assigned from one IStringProcessorImpl.process
 * call with two arguments, plus two getters that return two of those fields. The JVM runs the
 * initializers once, top to bottom in declaration order, the first time any field or getter of the
 * class is touched, and it finishes all of them before that first access returns. None of the
 * fields is final, so they act as shared global state: any code can reassign one, and every later
 * reader sees the new value. Callers need no setup call first, because class initialization
 * handles the ordering.
 */
package com.fennovik.android1.common.api.encrypt;

import com.fennovik.android.IStringProcessorImpl;

/** Encoded string constants, each decoded once through IStringProcessorImpl when the class loads. **/
public class StringChartEncrypt {

    /**
     * This is the first initializer the JVM runs. If process throws here or in any later
     * initializer, class initialization fails with ExceptionInInitializerError, and every later
     * access to this class fails with NoClassDefFoundError rather than yielding a partly filled
     * set of fields.
     */
    public static String aidh = IStringProcessorImpl.process("", "");
    public static String tipText = IStringProcessorImpl.process("", "");
    public static String excludedCircleName = IStringProcessorImpl.process("", "");
    public static String circleFilterKeyword = IStringProcessorImpl.process("", "");
    public static String DETAIL_PREFIX = IStringProcessorImpl.process("", "");

    public static String da_x_q = IStringProcessorImpl.process("", "");

    /**
     * Returns da_x_q as it is at the moment of the call, not a copy taken at load time, so a
     * reassignment of da_x_q elsewhere shows up in later results.
     */
    public static String getDxq() {
        return da_x_q;
    }

    public static String j_cai = IStringProcessorImpl.process("", "");
    /**
     * Returns jc, declared further down, not j_cai. The forward reference is legal because it sits
     * inside a method body. Callers outside this class always get jc's assigned value, since no
     * initializer in this class calls this getter while jc is still unset.
     */
    public static String getJCai() {
        return jc;
    }

    /**
     * Each field below is initialized independently, so changing the arguments of one call affects
     * no other field, even where two names look alike.
     */
    public static String o_z = IStringProcessorImpl.process("", "");

    public static String rang_q = IStringProcessorImpl.process("", "");

    public static String p_l = IStringProcessorImpl.process("", "");

    public static String p_kou = IStringProcessorImpl.process("", "");

    public static String hong_d = IStringProcessorImpl.process("", "");

    public static String sh_pan = IStringProcessorImpl.process("", "");

    public static String x_pan = IStringProcessorImpl.process("", "");

    public static String chuan_2_1 = IStringProcessorImpl.process("", "");

    public static String ou_p = IStringProcessorImpl.process("", "");

    public static String sh_p_fu = IStringProcessorImpl.process("", "");

    public static String rang_f = IStringProcessorImpl.process("", "");

    public static String da_x = IStringProcessorImpl.process("", "");

    public static String zh_sh = IStringProcessorImpl.process("", "");

    public static String ou_p_zh_p = IStringProcessorImpl.process("", "");

    public static String win = IStringProcessorImpl.process("", "");
    public static String loss = IStringProcessorImpl.process("", "");

    /**
     * The name carries a lowercase prefix like the fields above, but it is an ordinary mutable
     * static with no link to them beyond sharing the same process call pattern.
     */
    public static String info_ods_feature = IStringProcessorImpl.process("", "");


    public static String ou_z_z_shu = IStringProcessorImpl.process("", "");

    public static String rang_q_zhi_s = IStringProcessorImpl.process("", "");

    public static String da_x_zh_sh = IStringProcessorImpl.process("", "");

    /**
     * The ID_ fields share a prefix only. Nothing here groups them into a collection, so code that
     * needs all of them must name each one.
     */
    public static String ID_PanLu = IStringProcessorImpl.process("", "");

    public static String ID_FaPai = IStringProcessorImpl.process("", "");

    public static String ID_jQ_Time = IStringProcessorImpl.process("", "");
    public static String ID_JQ_Num = IStringProcessorImpl.process("", "");

    public static String ID_DaX = IStringProcessorImpl.process("", "");

    public static String ID_RQ = IStringProcessorImpl.process("", "");

    public static String ID_OZ = IStringProcessorImpl.process("", "");


    /**
     * BottomWord01 through BottomWord07 are seven separate fields, not an array. Code that wants
     * them in order has to list them explicitly, and adding an eighth means a new field plus an
     * update at each use site.
     */
    public static String BottomWord01 = IStringProcessorImpl.process("", "");

    public static String BottomWord02 = IStringProcessorImpl.process("", "");

    public static String BottomWord03 = IStringProcessorImpl.process("", "");

    public static String BottomWord04 = IStringProcessorImpl.process("", "");

    public static String BottomWord05 = IStringProcessorImpl.process("", "");

    public static String BottomWord06 = IStringProcessorImpl.process("", "");

    public static String BottomWord07 = IStringProcessorImpl.process("", "");

    public static String rang_q_zh_p = IStringProcessorImpl.process("", "");

    public static String da_x_zh_p = IStringProcessorImpl.process("", "");


    public static String basketball_tip = IStringProcessorImpl.process("", "");

    public static String ou_z_z_sh = IStringProcessorImpl.process("", "");

    public static String football_tip = IStringProcessorImpl.process("", "");

    public static String rang_q_fen_bu = IStringProcessorImpl.process("", "");

    public static String info_play_have_change = IStringProcessorImpl.process("", "");
    public static String ch_p = IStringProcessorImpl.process("", "");

    public static String score_zhu_liu_company = IStringProcessorImpl.process("", "");

    public static String score_30_company = IStringProcessorImpl.process("", "");

    public static String ch_p_tips = IStringProcessorImpl.process("", "");
    public static String bt = IStringProcessorImpl.process("", "");

    public static String wlxer = IStringProcessorImpl.process("", "");

    public static String acai = IStringProcessorImpl.process("", "");

    public static String jbbo = IStringProcessorImpl.process("", "");

    public static String hg_hg = IStringProcessorImpl.process("", "");

    public static String tx = IStringProcessorImpl.process("", "");

    public static String hbl = IStringProcessorImpl.process("", "");

    public static String buy_ball = IStringProcessorImpl.process("", "");

    public static String user_wallet_money_hint = IStringProcessorImpl.process("", "");

    public static String user_buy_live_ball_money = IStringProcessorImpl.process("", "");

    public static String pt = IStringProcessorImpl.process("", "");
    public static String play = IStringProcessorImpl.process("", "");
    public static String mtl_publish_toast_choice_play = IStringProcessorImpl.process("", "");
    public static String info_play_distribute = IStringProcessorImpl.process("", "");
    public static String info_all_play_type = IStringProcessorImpl.process("", "");
    public static String by_size = IStringProcessorImpl.process("", "");

    public static String history_same_size = IStringProcessorImpl.process("", "");

    public static String size_distribution = IStringProcessorImpl.process("", "");

    public static String score_pan_lu_big_small = IStringProcessorImpl.process("", "");

    public static String single_double = IStringProcessorImpl.process("", "");
    /**
     * Despite its name, this field is built the same way as every other field: one process call
     * during class initialization.
     */
    public static String string_encrypt3 = IStringProcessorImpl.process("", "");

    public static String string_encrypt6 = IStringProcessorImpl.process("", "");

    public static String user_d_q_chang_xiang = IStringProcessorImpl.process("", "");

    public static String hb = IStringProcessorImpl.process("", "");
    public static String yc02 = IStringProcessorImpl.process("", "");

    public static String yc03 = IStringProcessorImpl.process("", "");

    public static String yc = IStringProcessorImpl.process("", "");

    public static String yc1 = IStringProcessorImpl.process("", "");

    public static String zc = IStringProcessorImpl.process("", "");

    public static String txfs = IStringProcessorImpl.process("", "");

    public static String Look_Ball_Get_Cash = IStringProcessorImpl.process("", "");

    public static String w_fa = IStringProcessorImpl.process("", "");

    public static String xz_wfa = IStringProcessorImpl.process("", "");
    /**
     * These uppercase fields are not final, so they are not compile-time constants. They cannot
     * serve as switch case labels, and the compiler does not inline them into other classes; each
     * read goes through the field.
     */
    public static String BTTING_ITEM_WIN = IStringProcessorImpl.process("", "");
    public static String BTTING_ITEM_DRAW = IStringProcessorImpl.process("", "");
    public static String BTTING_ITEM_LOSE = IStringProcessorImpl.process("", "");


    public static String BTTING_ITEM_OVER = IStringProcessorImpl.process("", "");


    public static String BTTING_ITEM_UNDER = IStringProcessorImpl.process("", "");


    public static String jishipan = IStringProcessorImpl.process("", "");

    public static String chishipan = IStringProcessorImpl.process("", "");

    public static String tz1 = IStringProcessorImpl.process("", "");

    public static String banlu_dx = IStringProcessorImpl.process("", "");

    public static String url_qiu = IStringProcessorImpl.process("", "");

    public static String url_qiu2 = IStringProcessorImpl.process("", "");


    /**
     * Each declaration adds one more process call to class initialization, so growing this list
     * lengthens the first access to any member of the class.
     */
    public static String tz = IStringProcessorImpl.process("", "");
    public static String bting = IStringProcessorImpl.process("", "");
    public static String cancelBting = IStringProcessorImpl.process("", "");
    public static String bttingList = IStringProcessorImpl.process("", "");
    public static String dd = IStringProcessorImpl.process("", "");
    public static String qd = IStringProcessorImpl.process("", "");
    public static String qx = IStringProcessorImpl.process("", "");
    public static String hp = IStringProcessorImpl.process("", "");
    public static String dy = IStringProcessorImpl.process("", "");
    public static String tk = IStringProcessorImpl.process("", "");
    public static String rtk = IStringProcessorImpl.process("", "");
    public static String wj = IStringProcessorImpl.process("", "");

    public static String jq = IStringProcessorImpl.process("", "");

    public static String js = IStringProcessorImpl.process("", "");

    public static String st = IStringProcessorImpl.process("", "");

    public static String fh = IStringProcessorImpl.process("", "");

    public static String fhl = IStringProcessorImpl.process("", "");

    public static String sl = IStringProcessorImpl.process("", "");

    public static String pts = IStringProcessorImpl.process("", "");

    /**
     * jc is the field getJCai returns. Renaming or reassigning jc changes that getter's result as
     * well.
     */
    public static String jc = IStringProcessorImpl.process("", "");

    public static String wd = IStringProcessorImpl.process("", "");

    public static String queryWdInfo = IStringProcessorImpl.process("", "");

    public static String wdList = IStringProcessorImpl.process("", "");

    public static String gsing = IStringProcessorImpl.process("", "");

    public static String gsingId = IStringProcessorImpl.process("", "");

    public static String gs = IStringProcessorImpl.process("", "");

    /**
     * The ods-named fields that follow are plain independent strings; nothing in this class ties
     * them to each other or to info_ods_feature above.
     */
    public static String ods = IStringProcessorImpl.process("", "");

    public static String loOdsData = IStringProcessorImpl.process("", "");
    public static String queryOdsBook = IStringProcessorImpl.process("", "");

    public static String getOds = IStringProcessorImpl.process("", "");

    public static String getOdsLog = IStringProcessorImpl.process("", "");
    public static String compareOds = IStringProcessorImpl.process("", "");

    public static String fkhd = IStringProcessorImpl.process("", "");

    public static String cowml = IStringProcessorImpl.process("", "");

    public static String qq = IStringProcessorImpl.process("", "");

    public static String url_dd = IStringProcessorImpl.process("", "");

    public static String up = IStringProcessorImpl.process("", "");

    public static String up2 = IStringProcessorImpl.process("", "");

    public static String up_id = IStringProcessorImpl.process("", "");

    public static String url_up = IStringProcessorImpl.process("", "");

    public static String url_up2 = IStringProcessorImpl.process("", "");

    /**
     * The last initializer to run. Once any access to this class returns, this field and every
     * field above it have been assigned. A value written to any of these fields later by another
     * thread, without synchronization, has no such visibility guarantee.
     */
    public static String url_os = IStringProcessorImpl.process("", "");
}
