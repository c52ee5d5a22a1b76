/*
 * Converts a batch of models, given as an array or a list, into view models.
 */
package com.garvora.android.tool.component.data.injection;

import java.util.List;

public interface IModelConverter<M, VM> {
    List<VM> convert(M... data);
    List<VM> convert(List<M> data);
}
