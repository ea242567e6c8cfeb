// Stand-in for the device's OpenGL ES 1.0 (Robolectric has no GL): a GL10 built on a dynamic
// proxy. Every call is counted by name and answers its type's default; glGenTextures hands
// out ids that differ from each other, as a driver's do. Nothing is drawn.
package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public final class DeviceGL
implements
InvocationHandler
{
	public final Map<String, Integer>	calls	= new HashMap<>();
	public final GL10					gl		= (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	int									lastTextureId;

	public int count(String method)
	{
		return this.calls.getOrDefault(method, 0);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();
		if(method.getDeclaringClass() == Object.class)
			return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "DeviceGL";
		this.calls.merge(name, 1, Integer::sum);
		if(name.equals("glGenTextures"))
		{
			int[] ids = (int[])args[1];
			for(int i = 0; i < (Integer)args[0]; i++)
				ids[(Integer)args[2] + i] = ++this.lastTextureId;
		}
		Class<?> type = method.getReturnType();
		if(type == boolean.class)
			return false;
		if(type == int.class)
			return 0;
		if(type == float.class)
			return 0f;
		return null;
	}
}
