package cloud.tormevex.provisioning;

import com.atlassian.annotations.Internal;
import com.atlassian.annotations.PublicApi;

/**
 * This event is produced each time the module provisioning has been completed and the platform is capable
 * of handling production traffic.
 */
@PublicApi
public class TenantedPlatformInitialisedEvent
{
    /**
     * Package-private, so only this package creates the event, which carries no data.
     */
    @Internal
    TenantedPlatformInitialisedEvent()
    {
    }
}
