/*
 * Small static helpers over DOM trees for reading server XML such as SOAP replies. selectNodes
 * walks a slash-separated path one level at a time, and selectSingleNode, isExist, getNodeText and
 * getAttributes build on it. getXmlDocument parses raw bytes into a Document, and getSoapBodyNode
 * combines parsing with a path lookup.
 */
package com.garlevel.ads;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	public final static String TEXT_NODE_NAME = "#text";
	/**
	 * A missing node makes selectSingleNode return null, and the lookup then throws. Any such
	 * exception is replaced by one naming prop.
	 */
	public static String getNodeText(Node parent,String prop) throws Exception
	{
		try
		{
			 return getNodeText(selectSingleNode(parent,prop));
		}catch(Exception e)
		{
			throw new Exception("Error while parsing server responce. Node \""+prop+"\" not found");
		}
	}	
	
	public static boolean isExist(Node parent,String prop)
	{
		try
		{
			Node tmp = selectSingleNode(parent,prop);
			return tmp!=null;
		}catch(Exception e)
		{
			return false;
		}
	}	
	
	/**
	 * The node should be an element, since DOM returns null attributes for other node types.
	 */
	public static ArrayList<Attribute> getAttributes(Node node)
	{
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		NamedNodeMap nnm = node.getAttributes();
		int leng = nnm.getLength();
		for(int i=0;i<leng;i++)
		{
			Node n = nnm.item(i);
			attributes.add(new Attribute(n.getNodeName(), n.getNodeValue()));
		}
		return attributes;
	}
	
	public static ArrayList<Attribute> getAttributes(Node node, String path)
	{
		return getAttributes(selectSingleNode(node,path));
	}	

	/**
	 * Each step keeps the children of the current nodes whose names match that step, ignoring
	 * case. For example, "/soap:Envelope/soap:Body/" is trimmed to two steps. From a Document it
	 * first keeps the soap:Envelope children, then their soap:Body children. A step with no match
	 * leaves an empty array.
	 */
	public static Node[] selectNodes(Node node, String path)
	{
		if(path.startsWith("/"))
			path = path.substring(1);

		if(path.endsWith("/"))
			path = path.substring(0,path.length()-1);
		

		String nodeTags[] = path.split("/");
		
		ArrayList<Node> currentStepNodes = new ArrayList<Node>();
		ArrayList<Node> tmp = new ArrayList<Node>();
		currentStepNodes.add(node);
		
		for(int i = 0; i<nodeTags.length; i++)
		{
			ArrayList<Node> tmp1 = tmp;
			for(Node n : currentStepNodes)
			{
				NodeList nl = n.getChildNodes();
				int len = nl.getLength();
				for(int j = 0; j<len;j++)
				{
					Node tmpNode = nl.item(j);
					tmpNode.getNodeName();
					if(tmpNode.getNodeName().equalsIgnoreCase(nodeTags[i]))
					{
						tmp1.add(tmpNode);
					}
				}
			}
			// tmp is reused as the buffer for every step. It is copied into currentStepNodes and
			// then emptied so the next step starts clean.
			currentStepNodes.removeAll(currentStepNodes);
			currentStepNodes.addAll(tmp1);
			tmp1.removeAll(tmp1);
		}
		Node[] ret = new Node[currentStepNodes.size()];
		for(int i = 0; i<ret.length; i++)
		{
			ret[i] = currentStepNodes.get(i);
		}
		return ret;
	}

	/**
	 * Joins only the direct "#text" children. Text inside child elements is not included, and a
	 * node with no text children yields an empty string.
	 */
	public static String getNodeText(Node node)
	{
		NodeList nl = node.getChildNodes();
		int len = nl .getLength();
		StringBuffer sb = new StringBuffer();
		
		for(int i =0; i<len; i++)
		{
			Node n  = nl.item(i);
			if(n .getNodeName().equals(TEXT_NODE_NAME))
			{
				sb.append(n.getNodeValue());
			}
		}
		return sb.toString();
	}
	
	public static Node selectSingleNode(Node node, String path)
	{
		Node[] nodes = selectNodes(node,path);
		// The first match in document order wins, and no match gives null rather than an
		// exception.
		if (nodes == null || nodes.length <= 0)  return null;
		return nodes[0];
	}
	
	public static Document getXmlDocument(byte[] xmlArray) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			// Reject DOCTYPE declarations so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}catch(ParserConfigurationException e)
		{
			// parser does not support this feature
		}
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlArray));
	}	
        
        
    public static Node getSoapBodyNode(byte[] rawSoap) throws Exception
		{
			try{
				// Names are matched as written, prefix included, so the reply must use the "soap"
				// prefix for these two elements.
				return selectSingleNode(getXmlDocument(rawSoap), "soap:Envelope/soap:Body");
			}catch(Exception e)
			{
				throw new Exception("Invalid responce from server.");
			}
		}
}
