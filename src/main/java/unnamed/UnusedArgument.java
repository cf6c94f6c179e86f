package unnamed;

/**
 * Empty type with no members; ShareDownloadTask's public constructor takes one and passes it on to
 * nothing.
 */
public class UnusedArgument
{
}
