package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

import com.atlassian.annotations.PublicSpi;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * When a listener is {@link TenantedEventRegistrar#registerPlatformInitialisedListener(TenantedPlatformInitialisedListener, int)}
 * it will be notified when the Platform module is capable of supporting product activations.
 */
@PublicSpi
@FunctionalInterface
public interface TenantedPlatformInitialisedListener
{
    /**
     * @return a map of extra data to include in the response.
     */
    @Nonnull
    @SuppressWarnings("unused")
    Map<String, String> platformInitialised(TenantedPlatformInitialisedEvent event)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException;
}
