/*
 * Thin view model for the skin screen: refreshSkinList asks SkinUpdateManager to load the skin
 * list, and the activity reads the results from the manager's own live data.
 */
package com.fennovik.android1.user.ui.account.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fennovik.android1.common.base.BaseViewModel
import com.fennovik.android1.common.livedata.LiveDataResult
import com.fennovik.android1.skin.SkinInfo
import com.fennovik.android1.skin.SkinUpdateManager

class SkinManagerVm(application: Application) : BaseViewModel(application) {

    private val skinResult = MutableLiveData<LiveDataResult<List<SkinInfo>>>()

    fun refreshSkinList() {
        SkinUpdateManager.getInstance().loadSkinList()
    }
}
