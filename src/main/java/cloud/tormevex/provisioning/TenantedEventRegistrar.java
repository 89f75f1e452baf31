package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

import com.atlassian.annotations.PublicApi;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

/**
 * Interface to register listeners for tenanted platform and product lifecycle events.
 */
@PublicApi
public interface TenantedEventRegistrar
{
    /**
     * Register a {@link TenantedPlatformInitialisedListener} with a weight to control when it is called
     * @param platformListener A object implementing the platform lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     */
    void registerPlatformInitialisedListener(TenantedPlatformInitialisedListener platformListener, int order);

    /**
     * Unregister a {@link TenantedPlatformInitialisedListener}
     * @param platformListener The registered platform listener
     */
    @SuppressWarnings("unused")
    void unregisterPlatformInitialisedListener(TenantedPlatformInitialisedListener platformListener);

    /**
     * Register a {@link TenantedProductActivatedListener} with a weight to control when it is called
     * @param productListener A object implementing the product lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     */
    void registerProductActivationListener(TenantedProductActivatedListener productListener, int order);

    /**
     * Unregister a {@link TenantedProductActivatedListener}
     * @param productListener The registered product listener
     */
    void unregisterProductActivationListener(TenantedProductActivatedListener productListener);

    /**
     * Register a {@link TenantedProductDeactivatedListener} with a weight to control when it is called
     * @param productListener A object implementing the product lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     */
    void registerProductDeactivationListener(TenantedProductDeactivatedListener productListener, int order);

    /**
     * Unregister a {@link TenantedProductDeactivatedListener}
     * @param productListener The registered product listener
     */
    void unregisterProductDeactivationListener(TenantedProductDeactivatedListener productListener);

    /**
     * Register a {@link TenantedPlatformListener} with a weight to control when it is called
     * @param platformListener A object implementing the platform lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     */
    @Deprecated
    default void registerPlatformInitialisedListener(final TenantedPlatformListener platformListener, int order)
    {
        // Logged on every call, not once, and includes the listener's toString so the caller can
        // be identified.
        Logger.getLogger(TenantedEventRegistrar.class.getName())
                .warning("Don't use TenantedPlatformListener anymore. Use TenantedPlatformInitialisedListener instead. Offending listener: " + platformListener);
        // The registry receives this new wrapper rather than platformListener itself, and the
        // caller never gets a reference to the wrapper.
        registerPlatformInitialisedListener(new TenantedPlatformInitialisedListener()
        {
            @Override
            public Map<String, String> platformInitialised(final TenantedPlatformInitialisedEvent event)
            {
                // The legacy method declares no checked exceptions, so it cannot report a
                // transient or permanent provisioning failure.
                platformListener.platformInitialised(event);
                // The legacy listener returns nothing, so the wrapper returns an empty map to meet
                // the @Nonnull contract without adding response data.
                return Collections.emptyMap();
            }
        }, order);
    }

    /**
     * Register a {@link TenantedProductListener} with a weight to control when it is called
     * @param productListener A object implementing the product lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     * @deprecated Implement TenantedProductActivatedListener instead.
     */
    @Deprecated
    default void registerProductActivationListener(final TenantedProductListener productListener, int order)
    {
        // Unlike the platform variant, this warning does not name the listener.
        Logger.getLogger(TenantedEventRegistrar.class.getName())
                .warning("Don't use TenantedProductListener anymore. Use TenantedProductActivatedListener instead.");
        // Only productActivated is forwarded, so this listener must also be registered for
        // deactivation to receive both events.
        registerProductActivationListener(new TenantedProductActivatedListener()
        {
            @Nonnull
            @Override
            public Map<String, String> productActivated(final TenantedProductEvent event)
                    throws TransientProvisioningFailureException, PermanentProvisioningFailureException
            {
                productListener.productActivated(event);
                // An empty map keeps the @Nonnull result and adds nothing to the activation
                // response.
                return Collections.emptyMap();
            }
        }, order);
    }

    /**
     * Register a {@link TenantedProductListener} with a weight to control when it is called
     * @param productListener A object implementing the product lifecycle listener
     * @param order the ordering applied to the listener when lifecycle events are notified
     * @deprecated Implement TenantedProductDeactivatedListener instead.
     */
    @Deprecated
    default void registerProductDeactivationListener(TenantedProductListener productListener, int order)
    {
        Logger.getLogger(TenantedEventRegistrar.class.getName())
                .warning("Don't use TenantedProductListener anymore. Use TenantedProductDeactivatedListener instead.");
        // A lambda works here because TenantedProductDeactivatedListener is a functional
        // interface, and this creates a separate wrapper from the activation one.
        registerProductDeactivationListener(event ->
        {
            // Only deactivation is forwarded, and there is no return value to supply.
            productListener.productDeactivated(event);
        }, order);
    }
}
