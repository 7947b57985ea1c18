/*
 * Each proxy call becomes one remoteInvoke carrying the service name, the method name and the
 * arguments. An unsuccessful result ends in a BOFException whose message is service.method. toType
 * then follows the declared generic return type recursively. Wildcards and type variables become
 * their first bound, and JSON null becomes a primitive's default value or null. Scalars and enums
 * are converted directly, and arrays and lists are converted item by item. JSON objects become a
 * lazy proxy when the target is an interface, or a new instance with matching fields set
 * reflectively otherwise. Anything else is returned unchanged.
 */
package bof.sdk;

import bof.BOFException;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends each call on the proxied interface to the named remote service, and turns the JSON
 * result into the method's declared return type. A result that is an interface comes back as a
 * proxy whose getters read the JSON keys (getName and isName read "name").
 */
public class RemoteInvocationHandler implements InvocationHandler {
	private ClientConnector connector;
	private String serviceName;

	public RemoteInvocationHandler(ClientConnector connector, String serviceName) {
		this.connector = connector;
		this.serviceName = serviceName;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Proxies pass null args to no-argument methods, so an empty array keeps params an empty
		// JSON list.
		InvokeResult result = connector.remoteInvoke(serviceName, method.getName(), args == null ? new Object[0] : args);
		if (!result.isSucceed()) {
			throw new BOFException(serviceName + "." + method.getName());
		}
		// The generic return type keeps item types, so List<? extends IReportCell> yields
		// IReportCell proxies rather than raw JSON.
		return toType(result.getResult(), method.getGenericReturnType());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object toType(Object value, Type type) throws Exception {
		if (type instanceof WildcardType) {
			// For example, ? extends IReportCell is converted as IReportCell.
			return toType(value, ((WildcardType) type).getUpperBounds()[0]);
		}
		if (type instanceof TypeVariable) {
			return toType(value, ((TypeVariable) type).getBounds()[0]);
		}
		// The branch is chosen by raw class, while type itself is kept so the list branch can read
		// the item type.
		Class c = (Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (c == void.class) {
			return null;
		}
		if (JSONObject.NULL.equals(value)) {
			// A one-element array of a primitive starts at its default, so int gives 0 and boolean
			// gives false without a per-type table.
			return c.isPrimitive() ? Array.get(Array.newInstance(c, 1), 0) : null;
		}
		if (c == String.class) {
			return value.toString();
		}
		if (c == boolean.class || c == Boolean.class) {
			// Booleans pass through; anything else is parsed as text, so only "true" in any letter
			// case gives true.
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
		}
		if (c == int.class || c == Integer.class) {
			// Requires a JSON number, and intValue truncates, so 3.7 becomes 3.
			return ((Number) value).intValue();
		}
		if (c == long.class || c == Long.class) {
			return ((Number) value).longValue();
		}
		if (c == double.class || c == Double.class) {
			return ((Number) value).doubleValue();
		}
		if (c.isEnum()) {
			// Matches the exact constant name, so "ROLE" gives AssigneeType.ROLE; an unknown name
			// throws IllegalArgumentException.
			return Enum.valueOf(c, value.toString());
		}
		if (c.isArray()) {
			JSONArray array = (JSONArray) value;
			Object ret = Array.newInstance(c.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++) {
				Array.set(ret, i, toType(array.get(i), c.getComponentType()));
			}
			return ret;
		}
		// isAssignableFrom(ArrayList) admits List, Collection, Iterable and Object targets. A raw
		// List has no type argument, so its items are converted as Object, which leaves nested
		// JSON objects as JSONObjects.
		if (value instanceof JSONArray && c.isAssignableFrom(ArrayList.class)) {
			Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			List ret = new ArrayList();
			for (Object item : (JSONArray) value) {
				ret.add(toType(item, itemType));
			}
			return ret;
		}
		if (value instanceof JSONObject && c.isInterface()) {
			JSONObject json = (JSONObject) value;
			// Object's own methods run on the JSONObject, and each getter reads and converts its
			// key on every call. A missing key gives opt's null, which NULL.equals matches, so the
			// getter returns null or the primitive's default.
			return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, (p, m, a) -> m.getDeclaringClass() == Object.class
					? m.invoke(json, a) : toType(json.opt(keyOf(m.getName())), m.getGenericReturnType()));
		}
		if (value instanceof JSONObject && c != Object.class) {
			JSONObject json = (JSONObject) value;
			// Needs a no-argument constructor, which may be private or the implicit default one.
			Constructor constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object ret = constructor.newInstance();
			// The walk climbs through superclasses so inherited fields are filled too; fields
			// whose key is absent keep their defaults.
			for (Class k = c; k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (!Modifier.isStatic(f.getModifiers()) && json.has(f.getName())) {
						f.setAccessible(true);
						f.set(ret, toType(json.get(f.getName()), f.getGenericType()));
					}
				}
			}
			return ret;
		}
		return value;
	}

	/**
	 * getAssigneeId maps to assigneeId and isCanInherit to canInherit, and the "is" prefix is
	 * checked before "get".
	 */
	private static String keyOf(String getter) {
		String s = getter.startsWith("is") ? getter.substring(2) : getter.startsWith("get") ? getter.substring(3) : getter;
		return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}
}
