/*
 * Holds postpaid roaming usage in three lists, taken from the paths named in the annotations:
 * non-participating entries, participating groups, and participating entries outside any group.
 */
package com.wellero.trueir.presentation.models.usage.api.impl;

import com.cyneno.android.tool.data.annotations.Path;

import java.util.List;

public class PostpaidDataRoamingModel {

    @Path("non_participate")
    public List<PostpaidUsageModel> mNonParticipateUsageModels;
    @Path("participate.group")
    public List<PostpaidGroupModel> mParticipateGroupModels;
    @Path("participate.nongroup")
    public List<PostpaidUsageModel> mParticipateNonGroupUsageModels;

}
