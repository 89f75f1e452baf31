/*
 * Checked exception, declared alongside the transient one by the
 * TenantedPlatformInitialisedListener, TenantedProductActivatedListener and
 * TenantedProductDeactivatedListener callbacks; carries a message and optionally a cause.
 */
package cloud.tormevex.provisioning.exception;

import com.atlassian.annotations.PublicApi;

@PublicApi
public class PermanentProvisioningFailureException extends Exception
{
    public PermanentProvisioningFailureException(String message)
    {
        super(message);
    }

    public PermanentProvisioningFailureException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
