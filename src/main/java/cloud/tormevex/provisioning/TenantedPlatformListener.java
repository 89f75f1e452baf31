package cloud.tormevex.provisioning;

import com.atlassian.annotations.PublicSpi;

/**
 * When a listener is {@link TenantedEventRegistrar#registerPlatformInitialisedListener(TenantedPlatformListener, int)}
 * it will be notified when the Platform module is capable of supporting product activations.
 *
 * @deprecated Use {@link TenantedPlatformInitialisedListener} instead.
 */
@Deprecated
@PublicSpi
public interface TenantedPlatformListener
{
    /**
     * Same event as the newer listener, but it returns no data and cannot throw provisioning
     * failures.
     */
    @SuppressWarnings("unused")
    void platformInitialised(TenantedPlatformInitialisedEvent event);
}
