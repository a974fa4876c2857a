/*
 * Declares empty presenter and view interfaces for the collection screen; neither interface has
 * any methods.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

public interface InfoCollectionContract {
    interface CollectionPresenter{

    }

    interface CollectionView{
    }
}
