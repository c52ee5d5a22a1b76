/*
 * NetTalk screen contract with a single render call.
 */
package com.wellero.trueir.presentation.view;

public interface NetTalkView extends LoadDataView {

    void renderSetting();
}
