/*
 * Maps match data to display resources. Per game type, resolved through MatchEnum, it picks team
 * colors, team icons, side names and match icons. Per achievement code, resolved through
 * AchieveEnum, it picks badge and icon drawables. getAchieveList combines these with the user's
 * notice settings from MatchNoticeManager and the current skin to build a match's achievement row.
 * Unmatched codes fall back to 0, an empty string or a default icon.
 */
package com.fennovik.android1.match.util;

import androidx.annotation.DrawableRes;

import com.fennovik.android1.baselib.data.AchieveEnum;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.config.NoticeConfig;
import com.fennovik.android1.manager.MatchNoticeManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchAchieveData;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MatchUtil {

	/**
	 * Returns the team color for side 1 or 2, or 0 for any other side. LOL, CS and KOG have no
	 * break, so each falls into the next case. Because every case checks the same two sides, any
	 * other side runs through to DOTA's checks and then the final return of 0. LOL, CS and KOG
	 * share one pair of values; DOTA has its own side-1 value and the shared side-2 value.
	 */
	public static int getTeamColor(int appType, int mapOrder) {
		switch (MatchEnum.typeOfValue(appType)) {
		case LOL:
			if (1 == mapOrder) {
				return -11960079;
			}
			if (2 == mapOrder) {
				return -506814;
			}
		case CS:
			if (1 == mapOrder) {
				return -11960079;
			}
			if (2 == mapOrder) {
				return -506814;
			}
		case KOG:
			if (1 == mapOrder) {
				return -11960079;
			}
			if (2 == mapOrder) {
				return -506814;
			}
			
		case DOTA:
			if (1 == mapOrder) {
				return -13191842;
			}
			if (2 == mapOrder) {
				return -506814;
			}
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Uses the same layout and fall-through as getTeamColor but returns the border color. LOL, CS
	 * and KOG share one pair, DOTA has a separate side-1 value, and other sides or game types get
	 * 0.
	 */
	public static int getTeamBorderColor(int appType, int mapOrder) {
		switch (MatchEnum.typeOfValue(appType)) {
		case LOL:
			if (1 == mapOrder) {
				return -13074478;
			}
			if (2 == mapOrder) {
				return -635571;
			}
		case CS:
			if (1 == mapOrder) {
				return -13074478;
			}
			if (2 == mapOrder) {
				return -635571;
			}
		case KOG:
			if (1 == mapOrder) {
				return -13074478;
			}
			if (2 == mapOrder) {
				return -635571;
			}
		case DOTA:
			if (1 == mapOrder) {
				return -13191850;
			}
			if (2 == mapOrder) {
				return -635571;
			}
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Picks a team icon from either the newIcons set or the older set. DOTA has its own side-1
	 * icons and shares its side-2 icons with the other games. LOL, CS and KOG break out into the
	 * shared lookup below, and any other game type returns 0 at once.
	 */
	public static int getTeamIconRes(int appType, int mapOrder, boolean newIcons) {
		switch (MatchEnum.typeOfValue(appType)) {
		case DOTA:
			if (newIcons) {
				if (1 == mapOrder) {
					return R.drawable.e_5b;
				}
				if (2 == mapOrder) {
					return R.drawable.e_pe;
				}
			} else {
				if (1 == mapOrder) {
					return R.drawable.e_50;
				}
				if (2 == mapOrder) {
					return R.drawable.e_p7;
				}
			}
			// A DOTA side other than 1 or 2 reaches this point and goes through the shared lookup,
			// which also returns 0 for it.
			break;
		case LOL:
		case CS:
		case KOG:
			break;
		default:
			return 0;
		}
		// These are the shared icons for LOL, CS and KOG; the side-2 icons are the same ones DOTA
		// uses.
		if (newIcons) {
			if (1 == mapOrder) {
				return R.drawable.e_5v;
			}
			if (2 == mapOrder) {
				return R.drawable.e_pe;
			}
		} else {
			if (1 == mapOrder) {
				return R.drawable.e_5w;
			}
			if (2 == mapOrder) {
				return R.drawable.e_p7;
			}
		}
		return 0;
	}

	/**
	 * Returns the team background color, or 0 for unmatched input. LOL falls into KOG and KOG
	 * falls into CS, which breaks. All three share one pair of values, and DOTA differs only on
	 * side 1.
	 */
	public static int getTeamBackgroundColor(int appType, int mapOrder) {
		switch (MatchEnum.typeOfValue(appType)) {
		case LOL:
			if (1 == mapOrder) {
				return -9655297;
			}
			if (2 == mapOrder) {
				return -293756;
			}
		case KOG:
			if (1 == mapOrder) {
				return -9655297;
			}
			if (2 == mapOrder) {
				return -293756;
			}
		case CS:
			if (1 == mapOrder) {
				return -9655297;
			}
			if (2 == mapOrder) {
				return -293756;
			}
			break;
		case DOTA:
			if (1 == mapOrder) {
				return -8527478;
			}
			if (2 == mapOrder) {
				return -293756;
			}
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Returns the display name of side 1 or 2 for the game, or an empty string. With no break and
	 * no default, any other side falls through every later case to the empty string. A game type
	 * matching no case goes straight to it.
	 */
	public static String getTeamName(int type, int position) {
		switch (MatchEnum.typeOfValue(type)) {
		case LOL:
			if (1 == position) {
				return "蓝色";
			}
			if (2 == position) {
				return "红色";
			}
		case CS:
			if (1 == position) {
				return "CT";
			}
			if (2 == position) {
				return "T";
			}
		case KOG:
			if (1 == position) {
				return "蓝方";
			}
			if (2 == position) {
				return "红方";
			}

		case DOTA:
			if (1 == position) {
				return "天辉";
			}
			if (2 == position) {
				return "夜魇";
			}
		}
		return "";
	}

	/**
	 * Despite its name, appType is looked up here as an achievement code. mapOrder 1 gets the
	 * first badge of each pair and every other value gets the second, so FIRST_FIVE_ROUND with
	 * mapOrder 2 yields z_jp. Codes other than the four round achievements return 0.
	 */
	@DrawableRes
	public static int getAchieveBadgeRes(int appType, int mapOrder) {
		switch (AchieveEnum.typeOfValue(appType)) {
		case FIRST_ROUND_WIN:
			if (1 == mapOrder) {
				return R.drawable.z_jj;
			}
			return R.drawable.z_jr;
		case SIXTEEN_ROUND_WIN:
			if (1 == mapOrder) {
				return R.drawable.z_jm;
			}
			return R.drawable.z_jg;
		case FIRST_FIVE_ROUND:
			if (1 == mapOrder) {
				return R.drawable.z_j5;
			}
			return R.drawable.z_jp;
		case FIRST_TEN_ROUND:
			if (1 == mapOrder) {
				return R.drawable.z_ju;
			}
			return R.drawable.z_jk;
		default:
			break;

		}
		return 0;
	}

	/**
	 * Switches directly on raw numeric type codes rather than an enum. Position 1 gets the first
	 * icon, and any other position, including 0 or a negative, gets the second. Codes not listed
	 * return 0.
	 */
	public static int getRoundIconRes(int type, int position) {
		switch (type) {
		case 1:
			if (1 == position) {
				return R.drawable.z_ry;
			}
			return R.drawable.z_ru;
		case 2:
			if (1 == position) {
				return R.drawable.z_rk;
			}
			return R.drawable.z_rj;
		case 3:
			if (1 == position) {
				return R.drawable.z_rr;
			}
			return R.drawable.z_rm;
		case 6:
			if (1 == position) {
				return R.drawable.z_r0;
			}
			return R.drawable.z_me;
		case 7:
			if (1 == position) {
				return R.drawable.z_m7;
			}
			return R.drawable.z_m8;
		case 10:
			if (1 == position) {
				return R.drawable.z_rq;
			}
			return R.drawable.z_rh;
		case 51:
			if (1 == position) {
				return R.drawable.z_r2;
			}
			return R.drawable.z_r3;
		case 15:
			if (1 == position) {
				return R.drawable.z_rc;
			}
			return R.drawable.z_rf;
		case 16:
			if (1 == position) {
				return R.drawable.z_rn;
			}
			return R.drawable.z_rx;
		case 40:
			if (1 == position) {
				return R.drawable.z_rg;
			}
			return R.drawable.z_r5;
		case 41:
			if (1 == position) {
				return R.drawable.z_rp;
			}
			return R.drawable.z_rz;
		case 61:
			if (1 == position) {
				return R.drawable.z_r4;
			}
			return R.drawable.z_rv;
		case 62:
			if (1 == position) {
				return R.drawable.z_rw;
			}
			return R.drawable.z_rb;
		}
		return 0;
	}

	/**
	 * Adds a badge for each flag that equals 1, in the fixed order first blood, first tower, five
	 * kills, so the list holds zero to three entries. appType 1 selects the z_ set. Any other type
	 * uses the t_ set for the first two badges and the value 0 for five kills.
	 */
	public static List<Integer> getMatchBadgeIcons(int appType, int isBlueFirstBlood, int isBlueFirstTower,
			int isBlueFiveKills) {
		List<Integer> icons = new ArrayList<>();
		if (1 == isBlueFirstBlood) {
			icons.add(appType == 1 ? R.drawable.z_m6 : R.drawable.t_qu);
		}
		if (1 == isBlueFirstTower) {
			icons.add(appType == 1 ? R.drawable.z_mq : R.drawable.t_qk);
		}
		if (1 == isBlueFiveKills) {
			icons.add(appType == 1 ? R.drawable.z_mh : 0);
		}
		return icons;
	}

	/**
	 * 成就大图标
	 */
	@DrawableRes
	public static int getBigAchieveIcon(int appType, int achieveId) {
		// Returns the large achievement icon, or 0 for codes not listed. Only first tower, five
		// kills and ten kills depend on appType; they pick a DOTA-specific icon when appType
		// equals MatchEnum.DOTA.code.
		switch (AchieveEnum.typeOfValue(achieveId)) {
		case FIRST_BLOOD:
			return R.drawable.e_4p;
		case FIRST_TOWER:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_f7;
			}
			return R.drawable.e_cg;
		case FIRST_NASHOR:
			return R.drawable.e_cb;
		case FIRST_SMALL_DRAGON:
			return R.drawable.e_c7;
		case FIVE_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_c4;
			}
			return R.drawable.e_cj;
		case TEN_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_cz;
			}
			return R.drawable.e_cy;
		case FIRST_TYRANT:
			return R.drawable.e_cq;
		case FIRST_DOMINATE:
			return R.drawable.e_cf;
		case FIRST_ROUND_WIN:
			return R.drawable.e_hz;
		case FIRST_FIVE_ROUND:
			return R.drawable.e_hb;
		case FIRST_TEN_ROUND:
			return R.drawable.e_h4;
		case SIXTEEN_ROUND_WIN:
			return R.drawable.e_hg;
		default:
			break;

		}
		return 0;
	}

	/**
	 * 成就小图标
	 */
	@DrawableRes
	public static int getSmallAchieveIcon(int appType, int achieveId) {
		// Small counterpart of getBigAchieveIcon, with the same cases and the same DOTA-only
		// variants for first tower, five kills and ten kills.
		switch (AchieveEnum.typeOfValue(achieveId)) {
		case FIRST_BLOOD:
			return R.drawable.e_fq;
		case FIRST_TOWER:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_wg;
			}
			return R.drawable.e_ww;
		case FIRST_NASHOR:
			return R.drawable.e_w2;
		case FIRST_SMALL_DRAGON:
			return R.drawable.e_w4;
		case FIVE_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_wr;
			}
			return R.drawable.e_w3;
		case TEN_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return R.drawable.e_wm;
			}
			return R.drawable.e_wv;
		case FIRST_TYRANT:
			return R.drawable.e_wz;
		case FIRST_DOMINATE:
			return R.drawable.e_wp;
		case FIRST_ROUND_WIN:
			return R.drawable.e_wy;
		case FIRST_FIVE_ROUND:
			return R.drawable.e_wj;
		case FIRST_TEN_ROUND:
			return R.drawable.e_wu;
		case SIXTEEN_ROUND_WIN:
			return R.drawable.e_wk;
		default:
			break;

		}
		return 0;
	}

	/**
	 * 成就图标
	 */
	public static int getAchieveIconByState(int appType, int achieveId, boolean spread) {
		// spread chooses between an expanded icon and a collapsed one. For every code except
		// FIRST_BLOOD, the collapsed icon is the one getSmallAchieveIcon returns; FIRST_BLOOD uses
		// e_br here but e_fq there. The DOTA spread icons come from the z_ set.
		switch (AchieveEnum.typeOfValue(achieveId)) {
		case FIRST_BLOOD:
			return spread ? R.drawable.e_w5 : R.drawable.e_br;
		case FIRST_TOWER:
			if (appType == MatchEnum.DOTA.code) {
				return spread ? R.drawable.z_mg : R.drawable.e_wg;
			}
			return spread ? R.drawable.e_w7 : R.drawable.e_ww;
		case FIRST_NASHOR:
			return spread ? R.drawable.e_wh : R.drawable.e_w2;
		case FIRST_SMALL_DRAGON:
			return spread ? R.drawable.e_wq : R.drawable.e_w4;
		case FIVE_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return spread ? R.drawable.z_mp : R.drawable.e_wr;
			}
			return spread ? R.drawable.e_w8 : R.drawable.e_w3;
		case TEN_KILL:
			if (appType == MatchEnum.DOTA.code) {
				return spread ? R.drawable.z_m5 : R.drawable.e_wm;
			}
			return spread ? R.drawable.e_w6 : R.drawable.e_wv;
		case FIRST_TYRANT:
			return spread ? R.drawable.e_4g : R.drawable.e_wz;
		case FIRST_DOMINATE:
			return spread ? R.drawable.e_45 : R.drawable.e_wp;
		case FIRST_ROUND_WIN:
			return spread ? R.drawable.e_r4 : R.drawable.e_wy;
		case FIRST_FIVE_ROUND:
			return spread ? R.drawable.e_r0 : R.drawable.e_wj;
		case FIRST_TEN_ROUND:
			return spread ? R.drawable.e_rb : R.drawable.e_wu;
		case SIXTEEN_ROUND_WIN:
			return spread ? R.drawable.e_r3 : R.drawable.e_wk;
		default:
			break;

		}
		return 0;
	}
	/**
	 * Builds the achievement row for one match. An achievement is added only if its notice flag is
	 * on in the game's NoticeConfig, and entries follow a fixed order per game. An entry gets its
	 * highlighted icon when its code is in achieveIdsOfMatch; otherwise it gets a dimmed icon
	 * chosen by whether the dark skin is active. A game type other than KOG, LOL, DOTA or CS
	 * yields an empty list.
	 */
	public static List<MatchAchieveData> getAchieveList(int appType, List<Integer> achieveIdsOfMatch) {
		List<MatchAchieveData> itemDatas=new ArrayList<>(); 
		
		// The config is read with no null check, so getNoticeConfig must return one for this
		// appType. achieveIdsOfMatch is queried directly too, so it must be non-null whenever any
		// flag is on.
		NoticeConfig dot = MatchNoticeManager.getNoticeConfig(appType,false);
		if (MatchEnum.KOG.code == appType) {
			// In every branch, first blood is highlighted with e_fq, the small icon. The other
			// achievements use the icon getBigAchieveIcon returns for that game.
			if (dot.isFirstBloodNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_BLOOD.code)
								? R.drawable.e_fq
								: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_fc : R.drawable.e_fh)));
			}
			if (dot.isFirstTowerNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_TOWER.code) 
						? R.drawable.e_cg
								:(SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cp : R.drawable.e_c5)));
			}
			if (dot.isFiveKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIVE_KILL.code) ?  R.drawable.e_cj
								: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cm : R.drawable.e_cr)));
			}
			if (dot.isTenKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code, 
						achieveIdsOfMatch.contains(AchieveEnum.TEN_KILL.code) ? R.drawable.e_cy
								: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_ck: R.drawable.e_cu)));
			}
			if (dot.isFirstTyrantNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_TYRANT.code, 
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_TYRANT.code) ? R.drawable.e_cq
								: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cc : R.drawable.e_ch)));
			}
			if (dot.isFirstDominateNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_DOMINATE.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_DOMINATE.code)
						? R.drawable.e_cf
						:(SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cx : R.drawable.e_cn)));				
			}
		} else if (MatchEnum.LOL.code == appType) {
			// The LOL branch handles first blood, first tower and the kill flags as KOG does. The
			// tyrant and dominate flags gate the FIRST_NASHOR and FIRST_SMALL_DRAGON entries.
			if (dot.isFirstBloodNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code, 
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_BLOOD.code) ? R.drawable.e_fq
					:	(SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_fc : R.drawable.e_fh)));				
			}
			if (dot.isFirstTowerNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_TOWER.code) ? R.drawable.e_cg
								: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cp : R.drawable.e_c5)));
			}
			if (dot.isFiveKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code, achieveIdsOfMatch.contains(AchieveEnum.FIVE_KILL.code) ? R.drawable.e_cj
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cm : R.drawable.e_cr)));
			}
			if (dot.isTenKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code, achieveIdsOfMatch.contains(AchieveEnum.TEN_KILL.code) ? R.drawable.e_cy
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_ck: R.drawable.e_cu)));
			}
			if (dot.isFirstTyrantNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_NASHOR.code, achieveIdsOfMatch.contains(AchieveEnum.FIRST_NASHOR.code) ? R.drawable.e_cb
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_c6 : R.drawable.e_c8)));
			}
			if (dot.isFirstDominateNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_SMALL_DRAGON.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_SMALL_DRAGON.code)
						? R.drawable.e_c7
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_fe :R.drawable.e_c0)));
			}
		} else if (MatchEnum.DOTA.code == appType) {
			// DOTA has at most four entries and uses its own tower and kill icons.
			if (dot.isFirstBloodNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code, achieveIdsOfMatch.contains(AchieveEnum.FIRST_BLOOD.code) ? R.drawable.e_fq
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_fc : R.drawable.e_fh)));
			}
			if (dot.isFirstTowerNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIRST_TOWER.code) ? R.drawable.e_f7
								:(SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_f6 : R.drawable.e_f8) ));
			}
			if (dot.isFiveKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code,
						achieveIdsOfMatch.contains(AchieveEnum.FIVE_KILL.code) ? R.drawable.e_c4
								:  (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_cw : R.drawable.e_cv)));
			}
			if (dot.isTenKillNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code,
						achieveIdsOfMatch.contains(AchieveEnum.TEN_KILL.code) 
						? R.drawable.e_cz
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_c3 : R.drawable.e_c2)));
			}
		} else if (MatchEnum.CS.code == appType) {
			// CS uses round-based achievements, each gated by its own round flag. The order is
			// first round win, sixteen rounds, first five rounds, first ten rounds.
			if (dot.isFirstRoundWinNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_ROUND_WIN.code, achieveIdsOfMatch.contains(AchieveEnum.FIRST_ROUND_WIN.code) ? R.drawable.e_hz
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_h3 : R.drawable.e_h2)));
			}
			if (dot.isSixteenRoundWinNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.SIXTEEN_ROUND_WIN.code, achieveIdsOfMatch.contains(AchieveEnum.SIXTEEN_ROUND_WIN.code) ? R.drawable.e_hg
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_hp : R.drawable.e_h5)));
			}
			if (dot.isFirstFiveRoundNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_FIVE_ROUND.code, achieveIdsOfMatch.contains(AchieveEnum.FIRST_FIVE_ROUND.code) ? R.drawable.e_hb
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_ce:R.drawable.e_h0)));
			}
			if (dot.isFirstTenRoundNotice()) {
				itemDatas.add(new MatchAchieveData(AchieveEnum.FIRST_TEN_ROUND.code, achieveIdsOfMatch.contains(AchieveEnum.FIRST_TEN_ROUND.code) ? R.drawable.e_h4
						: (SkinUpdateManager.getInstance().isDarkSkin() ? R.drawable.e_hw   :R.drawable.e_hv)));
			}
		}
		
		return itemDatas;
	}

	/**
	 * 赛事icon
	 */
	public static int getMatchIconRes(String strItemType) {
		// Compares the item-type string with each MatchEnum desc in turn. Football and basketball
		// share two icons: z_gm for the all entries and z_gx for the hot entries. An unmatched
		// string falls back to e_u6, the same icon as DOTA.
		if (MatchEnum.KOG.desc.equals(strItemType)) {
			return R.drawable.e_uq;
		} else if (MatchEnum.DOTA.desc.equals(strItemType)) {
			return R.drawable.e_u6;
		} else if (MatchEnum.CS.desc.equals(strItemType)) {
			return R.drawable.e_u8;
		} else if (MatchEnum.LOL.desc.equals(strItemType)) {
			return R.drawable.e_uh;
		} else if (MatchEnum.ALL_FOOTBALL.desc.equals(strItemType)) {
			return R.drawable.z_gm;
		} else if (MatchEnum.HOT_FOOTBALL.desc.equals(strItemType)) {
			return R.drawable.z_gx;
		} else if (MatchEnum.ALL_BASKETBALL.desc.equals(strItemType)) {
			return R.drawable.z_gm;
		} else if (MatchEnum.HOT_BASKETBALL.desc.equals(strItemType)) {
			return R.drawable.z_gx;
		}
		return R.drawable.e_u6;
	}
}
