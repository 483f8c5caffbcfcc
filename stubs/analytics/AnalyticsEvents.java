package analytics;

/**
 * Stand-in for the app maker's analytics event names of the paywalls and plan list (also imported
 * as m7.AnalyticsEvents). Names ending in "_" are prefixes the caller completes.
 */
public class AnalyticsEvents {
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    public String getPlanClickEvent() { return "IAP_PLAN_CLICK"; }

    public static String quarterlyPlanClicked() { return "IAP_QUARTERLY_PLAN_CLICKED"; }
    public static String weeklyPlanClicked() { return "IAP_WEEKLY_PLAN_CLICKED"; }
    public static String yearlyPlanClicked() { return "IAP_YEARLY_PLAN_CLICKED"; }
    public static String halfYearPlanClicked() { return "IAP_HALF_YEAR_PLAN_CLICKED"; }
    public static String proPlanClicked() { return "IAP_PRO_PLAN_CLICKED"; }
    public static String freePlanClicked() { return "IAP_FREE_PLAN_CLICKED"; }
    public static String monthlyPlanClicked() { return "IAP_MONTHLY_PLAN_CLICKED"; }
    public static String purchaseSuccess() { return "IAP_PURCHASE_SUCCESS"; }
    public static String purchaseSkusCheck() { return "IAP_PURCHASE_SKUS_CHECK"; }
    public static String quarterlyPurchased() { return "IAP_QUARTERLY_PURCHASED"; }
    public static String weeklyPurchased() { return "IAP_WEEKLY_PURCHASED"; }
    public static String yearlyPurchased() { return "IAP_YEARLY_PURCHASED"; }
    public static String halfYearPurchased() { return "IAP_HALF_YEAR_PURCHASED"; }
    public static String proPurchased() { return "IAP_PRO_PURCHASED"; }
    public static String monthlyPurchased() { return "IAP_MONTHLY_PURCHASED"; }
    public static String purchaseFailed() { return "IAP_PURCHASE_FAILED"; }
    public static String purchaseCancelled() { return "IAP_PURCHASE_CANCELLED"; }
    public static String upgradeDialogShown() { return "IAP_UPGRADE_DIALOG_SHOWN_"; }
    public static String buyNowClicked() { return "IAP_BUY_NOW_CLICKED"; }
    public static String subscribeTextClicked() { return "IAP_SUBSCRIBE_TEXT_CLICKED"; }
    public static String manageSubscriptionClicked() { return "IAP_MANAGE_SUBSCRIPTION_CLICKED"; }
    public static String closeClicked() { return "IAP_CLOSE_CLICKED"; }
    public static String billingPageOpened() { return "IAP_BILLING_PAGE_OPENED"; }
}
