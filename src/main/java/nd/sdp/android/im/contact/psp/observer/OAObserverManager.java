/*
 * A process-wide singleton with two observer lists: one for loading-status changes and one for
 * official-account events (subscribed, unsubscribed, uncollected, changed, menu changed, logo
 * changed, canceled). The add methods ignore null and already-registered observers. Every notify
 * method iterates over a copy of its list, so an observer that registers or unregisters inside its
 * callback does not disturb the loop. Each notify method also catches exceptions per observer, so
 * one failing observer does not stop the rest from being called.
 */
package nd.sdp.android.im.contact.psp.observer;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.LogUtils;

public class OAObserverManager {

    private List<IOALoadingStatusObserver> listOALoadingStatusObserver = new ArrayList<IOALoadingStatusObserver>();
    private List<IOAStatusObserver> listOAStatusObserver = new ArrayList<IOAStatusObserver>();

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static OAObserverManager instance = new OAObserverManager();

    public static synchronized OAObserverManager getInstance() {
        return instance;
    }

    public void addOALoadingStatusObserver(IOALoadingStatusObserver observer) {
        if (observer == null)
            return;
        // The field is initialized at declaration, so this branch only matters if something sets
        // it to null.
        if (listOALoadingStatusObserver == null)
            listOALoadingStatusObserver = new ArrayList<IOALoadingStatusObserver>();

        // contains uses equals, so adding the same observer twice leaves one entry and it is
        // notified once per event.
        if (!listOALoadingStatusObserver.contains(observer))
            listOALoadingStatusObserver.add(observer);
    }

    public void removeOALoadingStatusObserver(IOALoadingStatusObserver observer) {
        if (observer == null)
            return;

        if (listOALoadingStatusObserver != null)
            listOALoadingStatusObserver.remove(observer);
    }

    public void notifyOALoadingStatusChanged(int state) {
        // Snapshot copy: the callbacks may add or remove observers without causing
        // ConcurrentModificationException in this loop.
        List<IOALoadingStatusObserver> listObserver = new ArrayList<IOALoadingStatusObserver>(listOALoadingStatusObserver);
        for (IOALoadingStatusObserver observer : listObserver) {
            try {
                // A thrown exception is printed and the loop moves on to the next observer.
                observer.onLoadingStatusChange(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addOAStatusObserver(IOAStatusObserver observer) {
        if (observer == null)
            return;
        if (listOAStatusObserver == null)
            listOAStatusObserver = new ArrayList<IOAStatusObserver>();

        if (!listOAStatusObserver.contains(observer))
            listOAStatusObserver.add(observer);
    }

    public void removeOAStatusObserver(IOAStatusObserver observer) {
        if (observer == null)
            return;

        if (listOAStatusObserver != null)
            listOAStatusObserver.remove(observer);
    }

    public void notifyOfficialAccountSubed(OfficialAccountDetail oaDetail) {
        // A null detail returns before logging, so no observer is called.
        if (oaDetail == null)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountSubed:" + oaDetail.getPsp_name());
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountSubed(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears only the local copy; the registered list is untouched.
        listObserver.clear();
    }

    public void notifyOfficialAccountUnSubed(OfficialAccountDetail oaDetail) {
        if (oaDetail == null)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountUnSubed:" + oaDetail.getPsp_name());
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountUnsubed(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

    public void notifyOfficialAccountUnCollect(OfficialAccountDetail oaDetail) {
        if (oaDetail == null)
            return;

        // Unlike the other account notifications, this one writes no log line before dispatching.
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountUnCollect(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

    public void notifyOfficialAccountChanged(OfficialAccountDetail oaDetail) {
        if (oaDetail == null)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountChanged:" + oaDetail.getPsp_name());
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountChanged(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

    public void notifyOfficialAccountMenuChanged(OfficialAccountDetail oaDetail) {
        if (oaDetail == null)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountMenuChanged:" + oaDetail.getPsp_name());
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountMenuChanged(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

    public void notifyOfficialAccountLogoChanged(OfficialAccountDetail oaDetail) {
        if (oaDetail == null)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountLogoChanged:" + oaDetail.getPsp_name());
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountLogoChanged(oaDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

    public void notifyOfficialAccountCanceled(long oaId) {
        // Ids of zero or below are dropped without logging. For example, -1 reaches no observer.
        if (oaId <= 0)
            return;

        LogUtils.i("oa_observer", "notifyOfficialAccountCanceled:" + oaId);
        List<IOAStatusObserver> listObserver = new ArrayList<IOAStatusObserver>();
        listObserver.addAll(listOAStatusObserver);
        for (IOAStatusObserver observer : listObserver) {
            try {
                observer.onOfficialAccountCanceled(oaId);;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listObserver.clear();
    }

}
