package cmn;

/**
 * Common data holder handed from the start panel to the start and control frames; none of its
 * members is read yet.
 */
public class cmnStruct
{
}
