/*
 * Builds a settings-screen view model with eight actions. Each action starts ten background
 * threads that call the NdUc account SDK at once. The actions come in pairs, one degraded lookup
 * and one network-forced lookup each, for org users, personal users, orgs and nodes. The
 * constructor runs init, which hands each Action0 and its label to the inherited addAction;
 * nothing runs until an action's call is invoked. Each thread reports its result or an
 * NdUcSdkException through printlnLog, and failures also go to Logger under TAG. The ten lines of
 * one action can therefore appear in any order.
 */
package com.nd.sdp.uc.nduc.view.setting;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import rx.functions.Action0;

public class TestDegradeViewModel extends SettingCommonViewModel {

    /**
     * Log tag for every Logger.e call in the catch blocks; its value is the simple name
     * TestDegradeViewModel.
     */
    private static final String TAG = TestDegradeViewModel.class.getSimpleName();

    /**
     * Gives the fragment class that hosts this view model; it is always ContainerFragment, and the
     * bound type admits any BaseMvvmFragment over a BaseViewModel.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Registration happens here, so every instance has all eight actions as soon as it is
     * constructed.
     */
    public TestDegradeViewModel() {
        init();
    }

    public void init() {

        addAction("获取组织用户信息（10次，降级）", new Action0() {
            @Override
            public void call() {
                // Starts ten separate threads rather than making ten calls in sequence, so the SDK
                // receives concurrent requests; the loop returns at once and no thread is joined.
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The degraded call uses the fixed id 1234L and null extra params,
                                // unlike the paired action below, which uses the signed-in org
                                // user's id.
                                User orgUser = NdUc.getIOrgManager().getUserInfoDegrade(1234L, null);
                                printlnLog("获取组织用户信息（10次，降级）)，" + " 已降级：用户id = " + orgUser.getUid() + ", 用户昵称 = " + orgUser.getNickName());
                            } catch (NdUcSdkException e) {
                                // The failure is reported three ways: the stack trace to standard
                                // error, the message to Logger under TAG, and a labelled line via
                                // printlnLog; a null message shows as the text null.
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织用户信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取组织用户信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The id comes from the current org user, read again on each
                                // thread. withForceNet(true) builds params that ask the SDK to go
                                // to the network instead of cached data, matching the label's
                                // 不走缓存.
                                User orgUser = NdUc.getIOrgManager().getUserInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(),
                                        OtherParamsBuilder.create().withForceNet(true).build());
                                printlnLog("获取组织用户信息（10次，不降级，不走缓存）)，"
                                        + " 获取成功：用户id = " + orgUser.getUid() + ", 用户昵称 = " + orgUser.getNickName() + ", 用户名字 = " + orgUser.getRealName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织用户信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取个人用户信息（10次，降级）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The personal-user degraded call takes only a params argument,
                                // passed as null, and no user id.
                                CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfoDegrade(null);
                                printlnLog("获取个人用户信息（10次，降级）)，"
                                        + " 已降级：用户id = " + currentUserInfo.getCurrentUserId() + ", 用户昵称 = " + currentUserInfo.getNickName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取个人用户信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取个人用户信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Calls the non-degraded counterpart of the method above with
                                // forced-network params, so the two actions' log lines can be
                                // compared side by side.
                                CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfo(
                                        OtherParamsBuilder.create().withForceNet(true).build());
                                printlnLog("获取个人用户信息（10次，不降级，不走缓存）)，"
                                        + " 获取成功：用户id = " + currentUserInfo.getCurrentUserId() + ", 用户昵称 = " + currentUserInfo.getNickName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取个人用户信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取组织信息（10次，降级）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Uses the fixed org id 1234L with null params, the same literal
                                // as the degraded user lookup.
                                Org org = NdUc.getIOrgManager().getOrgInfoDegrade(1234L, null);
                                printlnLog("获取组织信息（10次，降级）)，"
                                        + " 已降级：组织id = " + org.getOrgId() + ", 组织名称 = " + org.getOrgName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取组织信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The org id is read from the org user's current user info. This
                                // adds one more SDK call per thread before the forced-network org
                                // lookup.
                                Org org = NdUc.getIOrgManager().getOrgInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserInfo().getOrgId(),
                                        OtherParamsBuilder.create().withForceNet(true).build());
                                printlnLog("获取组织信息（10次，不降级，不走缓存）)，"
                                        + " 获取成功：组织id = " + org.getOrgId() + ", 组织名称 = " + org.getOrgName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取组织信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        // The node pair differs from the others: the degraded call takes two literal ids, while
        // the forced-network one below needs a user lookup first to find its node id.
        addAction("获取节点信息（10次，降级）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Two ids are passed, 0L then 1234L, in the same position as
                                // getNodeInfo below takes 0L and then the node id.
                                Node node = NdUc.getIOrgManager().getNodeInfoDegrade(0L, 1234L, null);
                                printlnLog("获取节点信息（10次，降级）)，"
                                        + " 已降级：节点id = " + node.getNodeId() + ", 节点名称 = " + node.getNodeName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取节点信息（10次，降级） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });

        addAction("获取节点信息（10次，不降级，不走缓存）", new Action0() {
            @Override
            public void call() {
                for (int i = 0; i < 10; i++) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Two-step lookup: the user is fetched with null params, without
                                // the forced-network option, and only its node id is then used for
                                // the forced-network node fetch. An SDK failure in either step
                                // lands in the same catch and is logged under this action's label.
                                User orgUser = NdUc.getIOrgManager().getUserInfo(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), null);
                                Node node = NdUc.getIOrgManager().getNodeInfo(0L, orgUser.getNodeId(),
                                        OtherParamsBuilder.create().withForceNet(true).build());
                                // Success is logged only after both calls return, so a line here
                                // means the user and node lookups both completed on this thread.
                                printlnLog("获取节点信息（10次，不降级，不走缓存）)，"
                                        + " 获取成功：节点id = " + node.getNodeId() + ", 节点名称 = " + node.getNodeName());
                            } catch (NdUcSdkException e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                                printlnLog("获取节点信息（10次，不降级，不走缓存） 错误：" + e.getMessage());
                            }
                        }
                    }).start();
                }
            }
        });
    }
}
