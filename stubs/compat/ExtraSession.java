// Stand-in for the compat library's extra session binder interface.
package compat;

import android.os.RemoteException;

public interface ExtraSession {
    void registerCallbackListener(ExtraCallbackStub callback) throws RemoteException;
}
