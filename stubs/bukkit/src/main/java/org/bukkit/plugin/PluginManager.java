// Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        for(Method method : listener.getClass().getMethods())
        {
            if(method.isAnnotationPresent(EventHandler.class))
            {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    public void unregisterEvents(Listener listener)
    {
        handlers.removeIf(handler -> handler.getKey() == listener);
    }

    /**
     * Calls the handlers registered before the event, so that a handler may register or unregister a listener;
     * a handler's error is printed and the next handler goes on
     */
    public void callEvent(Event event)
    {
        for(Map.Entry<Listener, Method> handler : new ArrayList<Map.Entry<Listener, Method>>(handlers))
        {
            if(handler.getValue().getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    handler.getValue().invoke(handler.getKey(), event);
                }
                catch(ReflectiveOperationException e)
                {
                    Bukkit.getServer().print("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
    }
}
