package analytics;

/**
 * Stand-in for the app maker's analytics event names of the second paywall. Names ending in "_"
 * are prefixes the caller completes.
 */
public class BillingEvents {
    public static final BillingEvents instance = new BillingEvents();

    public String billingOpened() { return "BILLING_BILLING_OPENED"; }
    public String monthlyAttempt() { return "BILLING_MONTHLY_ATTEMPT"; }
    public String weeklyAttempt() { return "BILLING_WEEKLY_ATTEMPT"; }
    public String yearlyAttempt() { return "BILLING_YEARLY_ATTEMPT"; }
    public String halfYearAttempt() { return "BILLING_HALF_YEAR_ATTEMPT"; }
    public String proAttempt() { return "BILLING_PRO_ATTEMPT"; }
    public String freeAttempt() { return "BILLING_FREE_ATTEMPT"; }
    public String quarterlyAttempt() { return "BILLING_QUARTERLY_ATTEMPT"; }
    public String upgradeClick() { return "BILLING_UPGRADE_CLICK"; }
    public String closeClick() { return "BILLING_CLOSE_CLICK"; }
    public String settingsClick() { return "BILLING_SETTINGS_CLICK"; }
    public String backClick() { return "BILLING_BACK_CLICK"; }
    public String purchaseSuccess() { return "BILLING_PURCHASE_SUCCESS"; }
    public String purchaseFailed() { return "BILLING_PURCHASE_FAILED"; }
    public String purchaseStart() { return "BILLING_PURCHASE_START"; }
    public String monthlySuccess() { return "BILLING_MONTHLY_SUCCESS"; }
    public String weeklySuccess() { return "BILLING_WEEKLY_SUCCESS"; }
    public String yearlySuccess() { return "BILLING_YEARLY_SUCCESS"; }
    public String halfYearSuccess() { return "BILLING_HALF_YEAR_SUCCESS"; }
    public String proSuccess() { return "BILLING_PRO_SUCCESS"; }
    public String quarterlySuccess() { return "BILLING_QUARTERLY_SUCCESS"; }
    public String dialogPrefix() { return "BILLING_UPGRADE_DIALOG_"; }
    public String userCancel() { return "BILLING_USER_CANCEL"; }
}
