package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import com.unity3d.scar.adapter.common.DispatchGroup;

/** Stand-in for Unity's SCAR query callback (the Unity ads SDK is not served): keeps the answer, then leaves the group. */
public class QueryCallback implements QueryInfoGenerationCallback {
    private final SignalData data;
    private final DispatchGroup group;

    public QueryCallback(SignalData data, DispatchGroup group) {
        this.data = data;
        this.group = group;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        data.setSignal(queryInfo.getQuery());
        group.leave();
    }

    @Override
    public void onFailure(String error) {
        data.setError(error);
        group.leave();
    }
}
