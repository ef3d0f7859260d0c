/*
 * Tracks open activities on a shared static stack and provides helpers that start screens with
 * their intent extras. The caller pushes activities, which can then be read from the top and
 * finished singly, by class, all at once, or all except MainActivity; finishing one through
 * finishActivity also drops it from the stack. Navigation helpers go through
 * startActivityWithBuilder or startActivityForResultWithBuilder, which create an explicit intent,
 * let an IBuilder add extras and launch it. Web pages open in WebViewActivity with url and title
 * extras, and some helpers build the page URL from H5_BASE_URL first.
 */
package com.torridex.projectx.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baoyz.pg.PG;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.inote.SendHNoteActivity;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.WebViewActivity;
import com.torridex.projectx.vp.main.owner.ZoneActivity;
import com.torridex.projectx.vp.order.ConfirmOrderActivity;
import com.torridex.projectx.vp.order.ExpressQueryActivity;
import com.torridex.projectx.vp.order.OrderDetailActivity;
import com.torridex.projectx.vp.order.OrderListActivity;
import com.torridex.projectx.vp.pay.PayActivity;
import com.torridex.projectx.vp.refund.RefundActivity;
import com.torridex.projectx.vp.shoppingcart.ShoppingCartActivity;

import java.util.Stack;

public class ActivityUtils {
    /**
     * Request code used by openOrderList, so the caller can match the returned result in
     * onActivityResult.
     */
    public static final int ORDER_LIST_REQUEST_CODE = 33;

    /**
     * Static and created lazily by pushActivity; the reading and finishing methods assume it
     * exists, so pushActivity must run at least once before them.
     */
    private static Stack<Activity> activityStack;
    private static ActivityUtils instance;

    private static WebViewManager webViewManager;

    /**
     * Fetched on the first call and reused afterwards.
     */
    public static WebViewManager getWebViewManager() {
        if (webViewManager == null) {
            webViewManager = WebViewManager.getInstance();
        }
        return webViewManager;
    }

    /**
     * Instances come only from getInstance, and every instance shares the same static stack.
     */
    private ActivityUtils() {
    }

    /**
     * 单一实例
     */
    public static ActivityUtils getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked, so pushing the same activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // Reads without removing; an empty stack makes lastElement throw NoSuchElementException.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        // Goes through finishActivity so the activity is both removed from the stack and finished.
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        // A null argument is ignored.
        if (activity != null) {
            // Stack.remove drops only the first equal entry, so an activity pushed twice leaves
            // one copy behind.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivityOfClass(Class<?> cls) {
        for (Activity activity : activityStack) {

            // Matches the exact runtime class, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // Stopping after the first match finishes only one instance and ends the for-each
                // over a stack that finishActivity has just changed.
                break;
            }
        }
    }


    /**
     * 结束所有Activity
     */
    public static void finishAllActivities() {
        // Open loading dialogs are dismissed before their host activities finish.
        LoadingDialogUtils.dismissAll();
        // The size is read once; finish does not remove entries here, so indexes stay valid and
        // clear empties the stack in one step afterwards.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 除主界面（MainActivity）外全部结束
     */
    public static void finishAllExceptMain() {
        // Collects the MainActivity instances to keep; null entries match neither branch, so they
        // are dropped.
        Stack<Activity> mains = new Stack<>();
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                // MainActivity stays open and is put back on the stack after clear() below.
                if (!(activityStack.get(i) instanceof MainActivity)) {
                    activityStack.get(i).finish();
                } else {
                    mains.add(activityStack.get(i));
                }
            }
        }
        activityStack.clear();
        activityStack.addAll(mains);
    }

    /**
     * 重启APP
     */
    public void restartApp(Context context) {
        // Any exception during the restart is caught and ignored; on success System.exit ends the
        // process.
        try {
            finishAllActivities();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks ActivityManager to restart this app's package by name before the process exits.
            am.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 打开一个webView
     */
    public static void openWebView(Activity activity, String url) {
        // Uses the R.string.empty resource as the title.
        openWebViewWithTitle(activity, url, ResourceUtil.getString2(R.string.empty));
    }

    /**
     * 打开一个带有title的webView
     */
    public static void openWebViewWithTitle(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A negative request code means no result is delivered back to the calling activity.
        activity.startActivityForResult(intent, -1);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // Committed straight away; calling this after the host has saved its state makes commit
        // throw IllegalStateException.
        transaction.commit();
    }

    public static void startActivity(Context from, Class to) {
        startActivityWithBuilder(from, to, null);
    }

    public static void startActivityWithBuilder(Context from, Class to, IBuilder builder) {
        Intent intent = new Intent(from, to);
        if (builder != null) {
            // The builder runs before launch and may add extras or flags to the intent.
            builder.apply(intent);
        }
        from.startActivity(intent);
    }

    public static void startActivityForResult(Activity from, Class to, int requestCode) {
        startActivityForResultWithBuilder(from, to, requestCode, null);
    }

    public static void startActivityForResultWithBuilder(Activity from, Class to, int requestCode, IBuilder builder) {
        Intent intent = new Intent(from, to);
        if (builder != null) {
            builder.apply(intent);
        }
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开关注列表--h5
     */
    public static void openConcerns(Activity activity, String userId, String title) {
        // Example: userId "12" gives H5_BASE_URL followed by "concerns.html?userId=12".
        openWebViewWithTitle(activity, StringUtils.concat(GetURL.H5_BASE_URL, "concerns.html?userId=", userId), title);
    }

    public static void openFans(Activity activity, String userId, String title) {
        // Same as openConcerns, but for the fans page.
        openWebViewWithTitle(activity, StringUtils.concat(GetURL.H5_BASE_URL, "fans.html?userId=", userId), title);
    }

    //打开发布笔记
    public static void openSendNote(Context context) {
        startActivity(context, SendHNoteActivity.class);
    }

    public static void openGoodDetail(final Context context, final String goodsNo, final String shareCode) {
        startActivityWithBuilder(context, GoodDetailActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("goodsNo", goodsNo);
                // shareCode is added only when non-empty, so the detail screen gets no such extra
                // instead of an empty one.
                if (!TextUtils.isEmpty(shareCode)) {
                    intent.putExtra("shareCode", shareCode);
                }
            }
        });
    }

    public static void openZone(Context context, final int userId) {
        startActivityWithBuilder(context, ZoneActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("userId", userId);
            }
        });
    }

    public static void openZoneById(Context context, String userId) {
        // Parsed with Integer.valueOf, so a null or non-numeric id throws NumberFormatException
        // before any screen opens.
        openZone(context, Integer.valueOf(userId));
    }

    public static void openEditNote(Context context, final HNoteEntity note) {
        startActivityWithBuilder(context, SendHNoteActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                // The putExtra overload used here requires HNoteEntity to be Parcelable or
                // Serializable.
                intent.putExtra("extra_hnote", note);
            }
        });
    }

    public static void openSendNoteById(Context context, final String noteId) {
        startActivityWithBuilder(context, SendHNoteActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                // Same target as openEditNote, but passes only the note id under a different key.
                intent.putExtra("extra_noteID", noteId);
            }
        });
    }

    public static void openMyNotes(Context context, final int userId, final String userName, final boolean praise) {
        startActivityWithBuilder(context, MyNotesActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("praise", praise);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
            }
        });
    }

    public static void openMyNotesById(Context context, final String userId, final String userName, final boolean praise) {
        // Only userId is parsed, so a non-numeric value throws NumberFormatException, while
        // userName and praise pass through unchanged.
        openMyNotes(context, Integer.valueOf(userId), userName, praise);
    }

    public static void openNoteDetail(Context context, final int userId, final int noteId) {
        startActivityWithBuilder(context, NoteDetailActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("userId", userId);
                intent.putExtra("noteId", noteId);
            }
        });
    }

    public static void openNoteDetailById(Context context, final String userId, final String noteId) {
        // Both ids are parsed with Integer.valueOf, so either being non-numeric throws
        // NumberFormatException.
        openNoteDetail(context, Integer.valueOf(userId), Integer.valueOf(noteId));
    }

    public static void openShoppingCart(Context context) {
        startActivity(context, ShoppingCartActivity.class);
    }

    public static void openRefund(Context context, final int toWhere, final int refundType, final String orderCode, final boolean orderUnDeliver, final String orderPrice) {
        startActivityWithBuilder(context, RefundActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                // All five arguments are forwarded unchanged; the refund helpers below fill the
                // same keys with fixed or derived values.
                intent.putExtra("toWhere", toWhere);
                intent.putExtra("refundType", refundType);
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("orderUnDeliver", orderUnDeliver);
                intent.putExtra("orderPrice", orderPrice);
            }
        });
    }

    public static void openPay(Context context, final String tradeNo, final String totalMoney) {
        startActivityWithBuilder(context, PayActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("tradeNo", tradeNo);
                intent.putExtra("totalMoney", totalMoney);
            }
        });
    }

    public static void openOrderList(Activity activity, final int type) {
        startActivityForResultWithBuilder(activity, OrderListActivity.class, ORDER_LIST_REQUEST_CODE, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                // Only types from -1 to 5, except 4, are passed on; for example type 2 is added,
                // while 4 or 6 leaves the intent without a type extra.
                if (type >= -1 && type < 6 && type != 4) {
                    intent.putExtra("type", type);
                }
            }
        });
    }

    /**
     * 打开确认订单
     */
    public static void openConfirmOrder(Context context, WannaBuyEntity parcelable) {
        // Converted once before the builder runs, so the anonymous builder captures the resulting
        // Parcelable.
        final Parcelable p = PG.convertParcelable(parcelable);
        startActivityWithBuilder(context, ConfirmOrderActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("parcelable", p);
            }
        });
    }

    /**
     * 打开订单详情
     */
    public static void openOrderDetail(Context context, final String orderCode) {
        startActivityWithBuilder(context, OrderDetailActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("orderCode", orderCode);
            }
        });
    }

    /**
     * 取消订单 -- 跳转至退款介面
     */
    public static void openRefundUndelivered(Context context, final String orderCode, final String orderPrice) {
        startActivityWithBuilder(context, RefundActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("orderCode", orderCode);
                // Compared with openRefundDelivered, this uses different toWhere and refundType
                // values and also adds orderUnDeliver, which that method leaves out.
                intent.putExtra("toWhere", 2);
                intent.putExtra("refundType", 1);
                intent.putExtra("orderUnDeliver", true);
                intent.putExtra("orderPrice", orderPrice);
            }
        });
    }

    public static void openRefundDelivered(Context context, final String orderCode, final String orderPrice) {
        startActivityWithBuilder(context, RefundActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("orderCode", orderCode);
                // No orderUnDeliver extra is added, so the receiver gets none.
                intent.putExtra("toWhere", 1);
                intent.putExtra("refundType", 0);
                intent.putExtra("orderPrice", orderPrice);
            }
        });
    }

    public static void openRefundWithType(final Context context, final String orderCode, final String orderPrice, final int refundStage, final boolean orderUnDeliver) {
        startActivityWithBuilder(context, RefundActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                intent.putExtra("orderCode", orderCode);
                // The flag is added only when true, so false leaves the extra absent instead of
                // set to false.
                if (orderUnDeliver) {
                    intent.putExtra("orderUnDeliver", orderUnDeliver);
                }
                // refundStage picks toWhere: 0 or 1 gives 5, 2 or 3 gives 3, and 4 or more gives
                // 4; negative stages also take the first branch.
                if (refundStage < 2) {
                    intent.putExtra("toWhere", 5);
                } else if (refundStage < 4) {
                    intent.putExtra("toWhere", 3);
                } else {
                    intent.putExtra("toWhere", 4);
                }
                intent.putExtra("orderPrice", orderPrice);
            }
        });
    }

    public static void openExpressQuery(Context context, final String logisticCode, final String logisticName,
                                        final String logisticTrackNo) {
        startActivityWithBuilder(context, ExpressQueryActivity.class, new IBuilder() {
            @Override
            public void apply(Intent intent) {
                // The three logistics values are forwarded unchanged as extras.
                intent.putExtra("logisticCode", logisticCode);
                intent.putExtra("logisticName", logisticName);
                intent.putExtra("logisticTrackNo", logisticTrackNo);
            }
        });
    }

    /**
     * Hook that lets a caller add extras to the intent before it starts; a null builder launches
     * the bare intent.
     */
    public interface IBuilder {
        void apply(Intent intent);
    }
}
