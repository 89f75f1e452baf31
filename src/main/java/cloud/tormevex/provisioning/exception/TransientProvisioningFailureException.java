/*
 * Checked exception, declared beside the permanent one by those three listener callbacks; because
 * it extends Exception, callers must catch or declare it.
 */
package cloud.tormevex.provisioning.exception;

import com.atlassian.annotations.PublicApi;

@PublicApi
public class TransientProvisioningFailureException extends Exception
{
    public TransientProvisioningFailureException(String message)
    {
        super(message);
    }

    public TransientProvisioningFailureException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
