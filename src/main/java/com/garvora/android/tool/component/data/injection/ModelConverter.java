/*
 * Converts batches one element at a time through onConvert, and returns null instead of an empty
 * list for null or empty input.
 */
package com.garvora.android.tool.component.data.injection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ModelConverter<M, VM> implements IModelConverter<M, VM> {
    @Override
    public List<VM> convert(M... data) {
        if (data != null && data.length > 0){
            return convert(Arrays.asList(data));
        }
        return null;
    }

    @Override
    public List<VM> convert(List<M> data){
        if (data != null && data.size() > 0){
            ArrayList<VM> list = new ArrayList<VM>();
            // The index is the position within this batch, so a page of 5 appended after 10 items
            // still gets indices 0 to 4.
            for (int i = 0; i < data.size(); i++){
                list.add(onConvert(data.get(i), i));
            }
            return list;
        }
        return null;
    }

    protected abstract VM onConvert(M data, int index);


}
