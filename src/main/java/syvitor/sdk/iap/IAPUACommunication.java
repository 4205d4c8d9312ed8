/*
 * Delivers purchase, product-query, consumption and verification results to the Unity side as
 * strings. Each method logs its payload, then calls UnitySendMessage on the GameObject named
 * SdkSystem with a method name, so renaming either end breaks delivery.
 */
package syvitor.sdk.iap;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class IAPUACommunication {

    private static String TAG = "IAPUACommunication";

    //类型：支付回调
    public static void PurchaseCallBack(String purchaseResult){
        LogUtil.d(TAG, "PurchaseCallBack --- purchaseResult = " + purchaseResult);
        // UnitySendMessage carries a single string argument, so every result is serialized before
        // it reaches this class.
        UnityPlayer.UnitySendMessage("SdkSystem", "PurchaseCallBack", purchaseResult);
    }

    //类型：拉取商品信息回调
    public static void QueryGoodsDetailsCallBack(String detail){
        LogUtil.d(TAG, "QueryGoodsDetailsCallBack --- detail = " + detail);
        UnityPlayer.UnitySendMessage("SdkSystem", "QueryGoodsDetailsCallBack", detail);
    }

    //类型：拉取关于持有的消耗性商品信息回调
    public static void QueryPurchasesInAppCallBack(String result){
        LogUtil.d(TAG, "QueryPurchasesInAppCallBack --- result = " + result);
        UnityPlayer.UnitySendMessage("SdkSystem", "QueryPurchasesInAppCallBack", result);
    }

    //类型：拉取关于持有的订阅信息回调
    public static void QueryPurchasesSubsCallBack(String result){
        LogUtil.d(TAG, "QueryPurchasesSubsCallBack --- result = " + result);
        UnityPlayer.UnitySendMessage("SdkSystem", "QueryPurchasesSubsCallBack", result);
    }

    //类型：消耗性订单回调
    public static void ConsumeOrderCallBack(String result){
        LogUtil.d(TAG, "ConsumeOrderCallBack --- result = " + result);
        UnityPlayer.UnitySendMessage("SdkSystem", "ConsumeOrderCallBack", result);
    }

    //类型：验证回调
    public static void VerifyCallBack(String result){
        LogUtil.d(TAG, "VerifyCallBack --- result = " + result);
        // The Unity-side method is ValidateResultCallBack, not VerifyCallBack; this is the only
        // method whose target name differs from its Java name.
        UnityPlayer.UnitySendMessage("SdkSystem", "ValidateResultCallBack", result);
    }
}
