package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

import com.atlassian.annotations.PublicSpi;

/**
 * When a listener is {@link TenantedEventRegistrar#registerProductDeactivationListener(TenantedProductDeactivatedListener, int)}
 * it will be notified when a product is deactivated.
 */
@PublicSpi
@FunctionalInterface
public interface TenantedProductDeactivatedListener
{
    /**
     * Returns no extra data, unlike activation, but may throw either provisioning failure
     * exception.
     */
    @SuppressWarnings("unused")
    void productDeactivated(TenantedProductEvent event)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException;
}
