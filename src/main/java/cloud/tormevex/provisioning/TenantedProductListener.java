package cloud.tormevex.provisioning;

import com.atlassian.annotations.PublicSpi;

/**
 * When a listener is {@link TenantedEventRegistrar#registerProductActivationListener(TenantedProductListener, int)}
 * or {@link TenantedEventRegistrar#registerProductDeactivationListener(TenantedProductListener, int)}
 * it will be notified when a product is activated or deactivated.
 *
 * @deprecated Use {@link TenantedProductActivatedListener} and {@link TenantedProductDeactivatedListener} instead.
 */
@Deprecated
@PublicSpi
public interface TenantedProductListener
{
    /**
     * Each deprecated registration method forwards only one of these two methods.
     */
    void productActivated(TenantedProductEvent event);

    /**
     * This is called only if the listener was also registered for deactivation.
     */
    void productDeactivated(TenantedProductEvent event);
}
