// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): the list answer of RongIM.getPublicServiceList.
package io.rong.imlib.model;

import java.util.ArrayList;

public class PublicServiceProfileList {
    private final ArrayList<PublicServiceProfile> data;

    public PublicServiceProfileList(ArrayList<PublicServiceProfile> data) {
        this.data = data;
    }

    public ArrayList<PublicServiceProfile> getPublicServiceData() {
        return data;
    }
}
