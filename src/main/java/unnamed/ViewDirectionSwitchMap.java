/*
 * Maps the two ViewUtils.Direction flip constants, by ordinal, to case numbers 1 for vertical and
 * 2 for horizontal. Any other constant, or one missing from the enum at run time, keeps 0.
 */
package unnamed;

import com.base.utils.ViewUtils;

public class ViewDirectionSwitchMap
{
    public static final int[] $SwitchMap$com$base$utils$ViewUtils$Direction = new int[ViewUtils.Direction.values().length];

    static
    {
        try
        {
            $SwitchMap$com$base$utils$ViewUtils$Direction[ViewUtils.Direction.FLIP_VERTICAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError localNoSuchFieldError1)
        {
        }

        try
        {
            $SwitchMap$com$base$utils$ViewUtils$Direction[ViewUtils.Direction.FLIP_HORIZONTAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError localNoSuchFieldError2)
        {
        }
    }
}
