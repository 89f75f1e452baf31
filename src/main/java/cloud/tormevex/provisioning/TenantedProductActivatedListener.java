package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

import com.atlassian.annotations.PublicSpi;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * When a listener is {@link TenantedEventRegistrar#registerProductActivationListener(TenantedProductActivatedListener, int)}
 * it will be notified when a product is activated.
 */
@PublicSpi
@FunctionalInterface
public interface TenantedProductActivatedListener
{
    /**
     * @return a map of extra data to include in the activation response.
     */
    @Nonnull
    @SuppressWarnings("unused")
    Map<String, String> productActivated(TenantedProductEvent event)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException;
}
