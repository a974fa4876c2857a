/*
 * Collects the matches to publish and whether the flow came from match selection; its setters
 * return this for chaining. The constructor creates an empty list so setMatch can always add to
 * it, and setMatch skips null, so setMatch(a).setMatch(null).setMatch(b) leaves [a, b].
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialPublishParams implements Serializable {

    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect;//是否从比赛选择界面跳过来

    public MaterialPublishParams() {
        fromMatchSelect = false;
        matchList = new ArrayList<>();
    }

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public MaterialPublishParams setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
        return this;
    }

    /**
     * 添加一场比赛，为 null 时忽略
     *
     * @param match
     */
    public MaterialPublishParams setMatch(MaterialPublishMatch match) {
        if (match != null) {
            matchList.add(match);
        }
        return this;
    }

    /**
     * A null or empty list is ignored and the current list is kept. Any other list is stored by
     * reference, so later setMatch calls add to that same list, which must then be modifiable.
     */
    public MaterialPublishParams setMatchList(List<MaterialPublishMatch> matchList) {
        if (matchList != null && !matchList.isEmpty()) {
            this.matchList = matchList;
        }
        return this;
    }
}
