/*
 * Wraps DatabaseManager's callback-based match-list queries. One method turns a batch lookup into
 * a map keyed by match id and hands it to a callback. Another blocks on a CountDownLatch until
 * today's match ids arrive, then returns them. A static ConcurrentHashMap keeps per-match boolean
 * flags in memory for the life of the process. The nested callback classes keep their state in
 * package-visible fields that a caller must fill before handing them to a query.
 */
package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class MatchListItemRepository {

	/**
	 * Flags live only in memory, and a match with no entry reads as false.
	 */
	private static Map<Integer, Boolean> matchFlags =  new ConcurrentHashMap<Integer, Boolean>();

	/**
	 * 根据matchId列表，从数据库一次性返回相关的MatchListItemEntity信息
	 */
	public static synchronized void loadItemsByIds(List<Integer> matchIdList, DatabaseCallback<HashMap<Integer, MatchListItemEntity>> callback) {

		// The synchronized lock covers only the issuing of the query; the inner callback runs
		// whenever the manager answers.
		try {
			final HashMap<Integer, MatchListItemEntity> result = new HashMap<>();
			// A null or empty id list answers at once with an empty map, without touching the
			// database.
			if (matchIdList == null || matchIdList.isEmpty()) {
				callback.onSuccess(result);
				return;
			}

			DatabaseManager.getInstance().queryMatchListItemsByMatchIds(matchIdList, new DatabaseCallback<List<MatchListItemEntity>>() {
				@Override
				public void onSuccess(List<MatchListItemEntity> matchListItemEntities) {
					if (matchListItemEntities != null && !matchListItemEntities.isEmpty()) {
						synchronized (result) {
							for (MatchListItemEntity matchListItemEntity : matchListItemEntities) {
								try {
									// Rows that share a match id collapse to one entry, and the
									// later row wins.
									result.put(matchListItemEntity.getMatchId(), matchListItemEntity);
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// This runs even when no rows came back, so the caller gets an empty map
					// rather than an error.
					callback.onSuccess(result);
				}

				@Override
				public void onError(Exception e) {
					e.printStackTrace();
					callback.onError(e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	public static ArrayList<String> getTodayMatchIds(int days) {
		final ArrayList<String> matchIds = new ArrayList<>();
		final CountDownLatch latch = new CountDownLatch(1);
		try {
			// Digits and colons in the pattern are literal text, so formatting drops the time of
			// day. Parsing that string back gives the epoch milliseconds of today's local
			// midnight, which becomes the start time passed to the query.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String today = dateFormat.format(new Date());
			long timeMilliSeconds = dateFormat.parse(today).getTime();

			// The days argument and the midnight value are passed straight through, and each
			// returned id is collected as a string.
			DatabaseManager.getInstance().queryMatchListItems(days, timeMilliSeconds, 3, new DatabaseCallback<List<MatchListItemEntity>>() {
				@Override
				public void onSuccess(List<MatchListItemEntity> matchListItemEntities) {
					try {
						if (matchListItemEntities != null) {
							for (MatchListItemEntity matchListItemEntity : matchListItemEntities) {
								matchIds.add(String.valueOf(matchListItemEntity.matchId));
							}
						}
					} finally {
						// The finally block releases the waiting caller even if the loop throws
						// part-way.
						latch.countDown();
					}
				}

				@Override
				public void onError(Exception e) {
					e.printStackTrace();
					latch.countDown();
				}
			});
			// The list is returned once the query has answered, successfully or with an error.
			latch.await();
		} catch (Exception e) {
			// On interruption or any failure, the method returns the ids gathered so far, possibly
			// none.
			e.printStackTrace();
		}
		return matchIds;
	}

	public static boolean getMatchFlag(int matchId) {
		boolean matchFlag = false;
		try {
			// A missing key yields false instead of unboxing a null.
			if (matchFlags.get(matchId) == null) {
				matchFlag = false;
			} else {
				matchFlag = matchFlags.get(matchId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchFlag;
	}

	public static void setMatchFlag(int matchId, boolean matchFlag) {
		try {
			matchFlags.put(matchId, matchFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller must set latch and result before the query runs. result is a one-slot array that
	 * receives the first row and stays untouched when no rows or an error come back. The latch is
	 * released in both paths.
	 */
	static class FirstItemCallback implements DatabaseCallback<List<MatchListItemEntity>> {
		CountDownLatch latch;
		MatchListItemEntity[] result;
		public void onSuccess(List<MatchListItemEntity> matchListItemEntities) {
			if (matchListItemEntities != null && matchListItemEntities.size() > 0){
				result[0] = matchListItemEntities.get(0);
			}
			latch.countDown();
		}

		public void onError(Exception e) {
			e.printStackTrace();
			latch.countDown();
		}
	}

	/**
	 * The caller must set entity first. It takes the stored row's id when one is found and is
	 * saved in every case; on error it keeps its own id.
	 */
	static class SaveWithStoredIdCallback implements DatabaseCallback<List<MatchListItemEntity>> {
		MatchListItemEntity entity;
		public void onSuccess(List<MatchListItemEntity> list) {
			if (list != null && !list.isEmpty()){
				entity.id = list.get(0).id;
			}
			DatabaseManager.getInstance().saveMatchListItem(entity, null);
		}

		public void onError(Exception e) {
			e.printStackTrace();
			DatabaseManager.getInstance().saveMatchListItem(entity, null);
		}
	}
}
