/*
 * Builds tree nodes by type. The singleton enum maps each NodeType to a Node class, creates an
 * instance by reflection and initialises it with its id, parent id and name. A type with no
 * mapping, or a failed instantiation, gets a plain Node, so a null node is never returned.
 */
package com.nd.android.mycontact.tree.node;

import java.util.HashMap;
import java.util.Map;

public enum NodeFactory {
	
	INSTANCE; 
	
	private Map<NodeType, Class<? extends Node>> mMap = new HashMap<NodeType, Class<? extends Node>>();
	NodeFactory(){
		mMap.put(NodeType.User, Node_User.class);
		mMap.put(NodeType.Depart, Node_Depart.class);
		mMap.put(NodeType.Org, Node_Org.class);
		mMap.put(NodeType.Default, Node.class);
	}
	
	
	
	
	public Node getNode(NodeType type,long id,long parentId,String name){
		Class<? extends Node> nodeClass = mMap.get(type);
		Node node;
		if(nodeClass != null){
			try {
				// newInstance needs an accessible no-argument constructor. If it or initNode
				// throws, the stack trace is printed and control falls through to the plain Node
				// fallback below.
				node = nodeClass.newInstance();
				node.initNode(id, parentId, name);
				return node;
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		node = new Node();
		node.initNode(id, parentId, name);
		return node;
	}
	

}
