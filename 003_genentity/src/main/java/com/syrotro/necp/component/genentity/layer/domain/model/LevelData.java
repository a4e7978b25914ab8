/*
 * Wraps a payload with its layer entity so the pair can be sorted by level. Both getLevel and
 * compareTo read levelModel, so it must be set first or they throw NullPointerException.
 */
package com.syrotro.necp.component.genentity.layer.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;

public class LevelData<T> extends GenObjectEntity implements Comparable<LevelData<T>> {

    private static final long serialVersionUID = 8369869104715751567L;
    private ILayerEntity levelModel;
    private T data;

    public ILayerEntity getLevelModel() {
        return levelModel;
    }

    public void setLevelModel(ILayerEntity levelModel) {
        this.levelModel = levelModel;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getLevel() {
        return levelModel.getLevel();
    }

    @Override
    public int compareTo(LevelData<T> o) {
        // Ascending by level: level 1 compared with level 3 gives 1 - 3 = -2, so the level-1 item
        // sorts first.
        return levelModel.getLevel() - o.getLevelModel().getLevel();
    }

}
