/*
 * Maps the two ImageUtils.Direction flip constants, by ordinal, to case numbers 1 for vertical and
 * 2 for horizontal. Any other constant, or one missing from the enum at run time, keeps 0.
 */
package unnamed;

import com.base.utils.ImageUtils;

public class ImageDirectionSwitchMap
{
    public static final int[] $SwitchMap$com$base$utils$ImageUtils$Direction = new int[ImageUtils.Direction.values().length];

    static
    {
        try
        {
            $SwitchMap$com$base$utils$ImageUtils$Direction[ImageUtils.Direction.FLIP_VERTICAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError localNoSuchFieldError1)
        {
        }
        try
        {
            $SwitchMap$com$base$utils$ImageUtils$Direction[ImageUtils.Direction.FLIP_HORIZONTAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError localNoSuchFieldError2)
        {
        }
    }
}
