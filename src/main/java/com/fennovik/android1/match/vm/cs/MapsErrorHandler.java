/*
 * Holds the view model it was built with and passes each ErrorInfo to CsMatchDetailVM.onMapsError,
 * which writes the code and message into the maps field.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

/**
* {@link CsMatchDetailVM#loadMaps(String)} 发生错误
*
*/
public final class MapsErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public MapsErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.onMapsError(vm, errorInfo);
    }
}
