/*
 * Abstract subclass of BaseRefreshFragment that adds no members and serves as a shared base type.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import com.fennovik.android1.common.base.BaseRefreshFragment;

public abstract class MatchDataBaseFragment extends BaseRefreshFragment {
}
