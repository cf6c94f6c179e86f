/*
 * Maps each ContentType constant, by ordinal, to a fixed case number from 1 to 8, so a switch over
 * content types can work on plain ints. Each entry is set in its own try block that swallows
 * NoSuchFieldError. If a constant is missing from the enum at run time, that entry alone is
 * skipped and the others are still filled.
 */
package unnamed;

import com.fenlaren.contentactivityfactory.ContentType;

public class ContentTypeSwitchMap
{
    /**
     * Sized to the enum's constant count; a constant not listed below keeps the default 0, which
     * matches no case. Example: if VIDEO had ordinal 3, index 3 would hold 2.
     */
    public static final int[] $SwitchMap$com$fenlaren$contentactivityfactory$ContentType = new int[ContentType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.WEBVIEW.ordinal()] = 1;
        }
        catch (NoSuchFieldError localNoSuchFieldError1)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.VIDEO.ordinal()] = 2;
        }
        catch (NoSuchFieldError localNoSuchFieldError2)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.DESCARGA_EJECUTA.ordinal()] = 3;
        }
        catch (NoSuchFieldError localNoSuchFieldError3)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.DESCARGA_EJECUTA_SIN_TEXTO.ordinal()] = 4;
        }
        catch (NoSuchFieldError localNoSuchFieldError4)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.EJECUTA.ordinal()] = 5;
        }
        catch (NoSuchFieldError localNoSuchFieldError5)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.LOCALIZACION.ordinal()] = 6;
        }
        catch (NoSuchFieldError localNoSuchFieldError6)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.AUDIOURL.ordinal()] = 7;
        }
        catch (NoSuchFieldError localNoSuchFieldError7)
        {
        }
        try
        {
            $SwitchMap$com$fenlaren$contentactivityfactory$ContentType[ContentType.IMGTEXT.ordinal()] = 8;
        }
        catch (NoSuchFieldError localNoSuchFieldError8)
        {
        }
    }
}
