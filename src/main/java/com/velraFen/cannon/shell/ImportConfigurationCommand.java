/*
 * Turns a Configuration into a line-based text file under /tmp and runs the
 * 7xcli_import_configuration command on it with -f. All of the work happens in the constructor.
 * createTmpFile walks the configuration's sections in a fixed order and builds one line per item,
 * with fields separated by spaces. Child entries are indented by one or two leading spaces under
 * their parent line. The constructor then passes the file path to the inherited execute through
 * commandParams and deletes the file. Any Exception thrown along the way is logged, not rethrown.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.InterfaceMode;
import com.velraFen.cannon.model.configuration.BGP;
import com.velraFen.cannon.model.configuration.BGPCIDR;
import com.velraFen.cannon.model.configuration.BGPGroup;
import com.velraFen.cannon.model.configuration.BGPGroupNeighbor;
import com.velraFen.cannon.model.configuration.BGPRouteMap;
import com.velraFen.cannon.model.configuration.Bond;
import com.velraFen.cannon.model.configuration.Config;
import com.velraFen.cannon.model.configuration.Configuration;
import com.velraFen.cannon.model.configuration.DNSResolve;
import com.velraFen.cannon.model.configuration.Lan;
import com.velraFen.cannon.model.configuration.OSPF;
import com.velraFen.cannon.model.configuration.OSPFArea;
import com.velraFen.cannon.model.configuration.OSPFPrefixList;
import com.velraFen.cannon.model.configuration.OSPFRouteMap;
import com.velraFen.cannon.model.configuration.QosGlobal;
import com.velraFen.cannon.model.configuration.QosRule;
import com.velraFen.cannon.model.configuration.Route;
import com.velraFen.cannon.model.configuration.SNAT;
import com.velraFen.cannon.model.configuration.SecurityRule;
import com.velraFen.cannon.model.configuration.Span;
import com.velraFen.cannon.model.configuration.URLIntercept;
import com.velraFen.cannon.model.configuration.Vlan;
import com.velraFen.cannon.model.configuration.VlanIP;
import com.velraFen.cannon.model.configuration.VlanIpDhcpBinding;
import com.velraFen.cannon.model.configuration.Wan;
import com.velraFen.cannon.model.configuration.WanPolicy;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;
import com.velraFen.cannon.util.StringUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * 导入当前网络配置
 */
public class ImportConfigurationCommand extends CommandResult {
  private Logger logger = Logger.getLogger(getClass());

  /**
   * Building the file, setting the arguments and running the command all happen here, so creating
   * the object performs the import. The temp file must exist before execute runs, because the
   * command reads it through the -f argument.
   */
  public ImportConfigurationCommand(Configuration configuration) {
    try {
      String tmpFile = createTmpFile(configuration);

      // The arguments form the command line "7xcli_import_configuration -f <tmpFile>", and -f must
      // come directly before the path.
      commandParams.add("7xcli_import_configuration");
      commandParams.add("-f");
      commandParams.add(tmpFile);

      super.execute();
      // The command has read the file by now, so it is removed.
      FileUtils.deleteQuietly(new File(tmpFile));
    } catch (Exception e) {
      // A failure in createTmpFile or in execute ends up here, so the caller sees no exception and
      // gets a constructed object either way.
      logger.error("导入失败", e);
    }
  }

  /**
   * 创建临时文件
   */
  private String createTmpFile(Configuration configuration) {
    // A random UUID in the name keeps concurrent imports from writing to the same file; the
    // constructor deletes it once the command has run.
    String tmpFile = "/tmp/7xcli_import_configuration_" + UUID.randomUUID().toString();
    // Each entry becomes one complete line of the file, and the entries are written in the order
    // they are added. The output is therefore vlan, bond, lan, wan, snat, security-rule,
    // url-intercept, dns-resolve, route, bgp, ospf, span, qos-global, qos-rule, then config.
    List<String> configurationLine = new LinkedList<String>();

    // A null or empty section is skipped completely and produces no header line. The same rule
    // applies to every list section below.
    if (configuration.getVlan() != null && !configuration.getVlan().isEmpty()) {
      for (Vlan vlan : configuration.getVlan()) {
        StringBuffer sb = new StringBuffer();
        sb.append("vlan");
        sb.append(" ");
        sb.append(vlan.getVlan_id());
        // The vlan header holds only the id, for example "vlan 10". Its addresses follow as
        // indented child lines.
        configurationLine.add(sb.toString());
        if (vlan.getIp() != null && !vlan.getIp().isEmpty()) {
          for (VlanIP vlanIP : vlan.getIp()) {
            sb = new StringBuffer();
            // One leading space nests the ip line under the preceding vlan line.
            sb.append(" ");
            sb.append("ip");
            sb.append(" ");
            sb.append(vlanIP.getIp());
            sb.append(" ");
            sb.append(vlanIP.getNetmask());
            sb.append(" ");
            sb.append(vlanIP.isEnable_dhcp());
            // When DHCP is enabled, nine more tokens always follow in this order: mode, start ip,
            // end ip, lease, dns1, dns2, tftp, domain name, remote server. A null or empty value
            // is written as the literal "null", so every field keeps its position.
            if (vlanIP.isEnable_dhcp()) {
              sb.append(" ");
              if (vlanIP.getDhcp_mode() != null && !vlanIP.getDhcp_mode().isEmpty()) {
                sb.append(vlanIP.getDhcp_mode());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDhcp_start_ip() != null && !vlanIP.getDhcp_start_ip().isEmpty()) {
                sb.append(vlanIP.getDhcp_start_ip());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDhcp_end_ip() != null && !vlanIP.getDhcp_end_ip().isEmpty()) {
                sb.append(vlanIP.getDhcp_end_ip());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDhcp_lease() != null && !vlanIP.getDhcp_lease().isEmpty()) {
                sb.append(vlanIP.getDhcp_lease());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDhcp_dns1() != null && !vlanIP.getDhcp_dns1().isEmpty()) {
                sb.append(vlanIP.getDhcp_dns1());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDhcp_dns2() != null && !vlanIP.getDhcp_dns2().isEmpty()) {
                sb.append(vlanIP.getDhcp_dns2());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getTftp() != null && !vlanIP.getTftp().isEmpty()) {
                sb.append(vlanIP.getTftp());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getDomain_name() != null && !vlanIP.getDomain_name().isEmpty()) {
                sb.append(vlanIP.getDomain_name());
              } else {
                sb.append("null");
              }
              sb.append(" ");
              if (vlanIP.getRemote_server() != null && !vlanIP.getRemote_server().isEmpty()) {
                sb.append(vlanIP.getRemote_server());
              } else {
                sb.append("null");
              }
            }
            configurationLine.add(sb.toString());
            // Binding lines are written only when DHCP is enabled; bindings on a disabled ip are
            // left out. Two leading spaces nest each binding under its ip line, for example "
            // binding <mac> <ip>".
            if (vlanIP.isEnable_dhcp()) {
              if (vlanIP.getVlan_ip_binding() != null) {
                for (VlanIpDhcpBinding boxVlanIpDhcpBinding : vlanIP.getVlan_ip_binding()) {
                  sb = new StringBuffer();
                  sb.append(" ");
                  sb.append(" ");
                  sb.append("binding");
                  sb.append(" ");
                  sb.append(boxVlanIpDhcpBinding.getMac());
                  sb.append(" ");
                  sb.append(boxVlanIpDhcpBinding.getIp());
                  configurationLine.add(sb.toString());
                }
              }
            }
          }
        }
      }
    }

    // A bond line holds name, mode and the LACP setting, then its member lans as a single token.
    if (configuration.getBond() != null && !configuration.getBond().isEmpty()) {
      for (Bond bond : configuration.getBond()) {
        StringBuffer sb = new StringBuffer();
        sb.append("bond");
        sb.append(" ");
        sb.append(bond.getName());
        sb.append(" ");
        sb.append(bond.getMode());
        sb.append(" ");
        sb.append(bond.getEnable_lacp());
        if (bond.getLan() != null && !bond.getLan().isEmpty()) {
          // Members are joined with "|" after one space. For example ["eth1","eth2"] gives "
          // eth1|eth2". An empty or null list adds nothing, so the line ends after the LACP value.
          for (int i = 0; i < bond.getLan().size(); i++) {
            if (i == 0) {
              sb.append(" ");
            } else {
              sb.append("|");
            }
            sb.append(bond.getLan().get(i));
          }
        }
        configurationLine.add(sb.toString());
      }
    }

    // A lan line holds interface name and mode, then its vlans joined with "|" the same way as
    // bond members.
    if (configuration.getLan() != null && !configuration.getLan().isEmpty()) {
      for (Lan lan : configuration.getLan()) {
        StringBuffer sb = new StringBuffer();
        sb.append("lan");
        sb.append(" ");
        sb.append(lan.getInterface_name());
        sb.append(" ");
        sb.append(lan.getMode());
        if (lan.getVlan() != null && !lan.getVlan().isEmpty()) {
          for (int i = 0; i < lan.getVlan().size(); i++) {
            if (i == 0) {
              sb.append(" ");
            } else {
              sb.append("|");
            }
            sb.append(lan.getVlan().get(i));
          }
        }
        // The native vlan is appended only for the NVID1 and NVID2 modes. For those modes
        // native_vlan must be non-null, because toString is called on it directly.
        if (InterfaceMode.NVID1.getName().equals(lan.getMode()) || InterfaceMode.NVID2.getName().equals(lan.getMode())) {
          sb.append(" ");
          sb.append(lan.getNative_vlan().toString());
        }
        configurationLine.add(sb.toString());
      }
    }

    // The wan header holds only the name. Each policy source CIDR follows on its own line with one
    // leading space.
    if (configuration.getWan() != null && !configuration.getWan().isEmpty()) {
      for (Wan wan : configuration.getWan()) {
        StringBuffer sb = new StringBuffer();
        sb.append("wan");
        sb.append(" ");
        sb.append(wan.getName());
        configurationLine.add(sb.toString());
        if (wan.getPolicy() != null && !wan.getPolicy().isEmpty()) {
          for (WanPolicy wanPolicy : wan.getPolicy()) {
            sb = new StringBuffer();
            sb.append(" ");
            sb.append("policy");
            sb.append(" ");
            sb.append(wanPolicy.getSrc_cidr());
            configurationLine.add(sb.toString());
          }
        }
      }
    }

    // The snat line has six fields. The fifth is always the fixed token "WAN", placed between the
    // destination port and the target source ip.
    if (configuration.getSnat() != null && !configuration.getSnat().isEmpty()) {
      for (SNAT snat : configuration.getSnat()) {
        StringBuffer sb = new StringBuffer();
        sb.append("snat");
        sb.append(" ");
        sb.append(snat.getOriginal_src_cidr());
        sb.append(" ");
        sb.append(snat.getDst_cidr());
        sb.append(" ");
        sb.append(snat.getProtocol());
        sb.append(" ");
        sb.append(snat.getDst_port());
        sb.append(" ");
        sb.append("WAN");
        sb.append(" ");
        sb.append(snat.getTarget_src_ip());
        configurationLine.add(sb.toString());
      }
    }

    // A security-rule line holds source CIDR, source port, destination CIDR, destination port,
    // protocol and action, in that order.
    if (configuration.getSecurity_rule() != null && !configuration.getSecurity_rule().isEmpty()) {
      for (SecurityRule securityRule : configuration.getSecurity_rule()) {
        StringBuffer sb = new StringBuffer();
        sb.append("security-rule");
        sb.append(" ");
        sb.append(securityRule.getSrc_cidr());
        sb.append(" ");
        sb.append(securityRule.getSrc_port());
        sb.append(" ");
        sb.append(securityRule.getDst_cidr());
        sb.append(" ");
        sb.append(securityRule.getDst_port());
        sb.append(" ");
        sb.append(securityRule.getProtocol());
        sb.append(" ");
        sb.append(securityRule.getAction());
        configurationLine.add(sb.toString());
      }
    }

    // A url-intercept line pairs one source CIDR with one URL keyword.
    if (configuration.getUrl_intercept() != null && !configuration.getUrl_intercept().isEmpty()) {
      for (URLIntercept urlIntercept : configuration.getUrl_intercept()) {
        StringBuffer sb = new StringBuffer();
        sb.append("url-intercept");
        sb.append(" ");
        sb.append(urlIntercept.getSrc_cidr());
        sb.append(" ");
        sb.append(urlIntercept.getUrl_keyword());
        configurationLine.add(sb.toString());
      }
    }

    // A dns-resolve line maps one domain to one ip.
    if (configuration.getDns_resolve() != null && !configuration.getDns_resolve().isEmpty()) {
      for (DNSResolve dnsResolve : configuration.getDns_resolve()) {
        StringBuffer sb = new StringBuffer();
        sb.append("dns-resolve");
        sb.append(" ");
        sb.append(dnsResolve.getDomain());
        sb.append(" ");
        sb.append(dnsResolve.getIp());
        configurationLine.add(sb.toString());
      }
    }

    // A static route line holds ip, netmask and next hop.
    if (configuration.getRoute() != null && !configuration.getRoute().isEmpty()) {
      for (Route route : configuration.getRoute()) {
        StringBuffer sb = new StringBuffer();
        sb.append("route");
        sb.append(" ");
        sb.append(route.getIp());
        sb.append(" ");
        sb.append(route.getNetmask());
        sb.append(" ");
        sb.append(route.getNext_hop());
        configurationLine.add(sb.toString());
      }
    }

    // BGP is a single object rather than a list. It gives one header line with local AS and router
    // id, and it is skipped when null.
    BGP bgp = configuration.getBgp();
    if (bgp != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("bgp");
      sb.append(" ");
      sb.append(bgp.getLocal_as());
      sb.append(" ");
      sb.append(bgp.getRouter_id());
      configurationLine.add(sb.toString());
      // Child lines under bgp come in the order network, route-map, group, each with one leading
      // space.
      if (bgp.getNetwork() != null && !bgp.getNetwork().isEmpty()) {
        for (BGPCIDR bgpcidr : bgp.getNetwork()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("network");
          sb.append(" ");
          sb.append(bgpcidr.getCidr());
          configurationLine.add(sb.toString());
        }
      }
      if (bgp.getRoute_map() != null && !bgp.getRoute_map().isEmpty()) {
        for (BGPRouteMap bgpRouteMap : bgp.getRoute_map()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("route-map");
          sb.append(" ");
          sb.append(bgpRouteMap.getName());
          sb.append(" ");
          sb.append(bgpRouteMap.getAction());
          sb.append(" ");
          sb.append(bgpRouteMap.getAction_value());
          configurationLine.add(sb.toString());
        }
      }
      if (bgp.getGroup() != null && !bgp.getGroup().isEmpty()) {
        for (BGPGroup bgpGroup : bgp.getGroup()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("group");
          sb.append(" ");
          sb.append(bgpGroup.getName());
          sb.append(" ");
          sb.append(bgpGroup.getRemote_as());
          sb.append(" ");
          sb.append(bgpGroup.getKey());
          configurationLine.add(sb.toString());
          if (bgpGroup.getNeighbor() != null && !bgpGroup.getNeighbor().isEmpty()) {
            // Neighbors take two leading spaces, which nests them under the group line just
            // written. Each one carries an ip and a route-map name.
            for (BGPGroupNeighbor bgpGroupNeighbor : bgpGroup.getNeighbor()) {
              sb = new StringBuffer();
              sb.append(" ");
              sb.append(" ");
              sb.append("neighbor");
              sb.append(" ");
              sb.append(bgpGroupNeighbor.getIp());
              sb.append(" ");
              sb.append(bgpGroupNeighbor.getRoute_map());
              configurationLine.add(sb.toString());
            }
          }
        }
      }
    }

    // OSPF is a single optional object. Its header holds router id and the two redistribute
    // settings, and its child lines come in the order network, prefix-list, route-map.
    OSPF ospf = configuration.getOspf();
    if (ospf != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("ospf");
      sb.append(" ");
      sb.append(ospf.getRouter_id());
      sb.append(" ");
      sb.append(ospf.getRedistribute_bgp());
      sb.append(" ");
      sb.append(ospf.getRedistribute_static());
      configurationLine.add(sb.toString());
      if (ospf.getNetwork() != null && !ospf.getNetwork().isEmpty()) {
        for (OSPFArea ospfArea : ospf.getNetwork()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("network");
          sb.append(" ");
          sb.append(ospfArea.getCidr());
          sb.append(" ");
          sb.append(ospfArea.getArea());
          configurationLine.add(sb.toString());
        }
      }
      if (ospf.getPrefix_list() != null && !ospf.getPrefix_list().isEmpty()) {
        for (OSPFPrefixList ospfPrefixList : ospf.getPrefix_list()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("prefix-list");
          sb.append(" ");
          sb.append(ospfPrefixList.getName());
          sb.append(" ");
          sb.append(ospfPrefixList.getSeq());
          sb.append(" ");
          sb.append(ospfPrefixList.getAction());
          sb.append(" ");
          sb.append(ospfPrefixList.getCidr());
          configurationLine.add(sb.toString());
        }
      }
      if (ospf.getRoute_map() != null && !ospf.getRoute_map().isEmpty()) {
        // An ospf route-map line refers to a prefix list by the value of getPrefix_list. It has
        // five fields: name, seq, prefix list, action and action value.
        for (OSPFRouteMap ospfRouteMap : ospf.getRoute_map()) {
          sb = new StringBuffer();
          sb.append(" ");
          sb.append("route-map");
          sb.append(" ");
          sb.append(ospfRouteMap.getName());
          sb.append(" ");
          sb.append(ospfRouteMap.getSeq());
          sb.append(" ");
          sb.append(ospfRouteMap.getPrefix_list());
          sb.append(" ");
          sb.append(ospfRouteMap.getAction());
          sb.append(" ");
          sb.append(ospfRouteMap.getAction_value());
          configurationLine.add(sb.toString());
        }
      }
    }

    // Every span line always has exactly four tokens after "span": source lans, source vlans,
    // target lan and target vlan. Each absent part is written as "null" so the positions stay
    // fixed.
    if (configuration.getSpan() != null && !configuration.getSpan().isEmpty()) {
      for (Span span : configuration.getSpan()) {
        StringBuffer sb = new StringBuffer();
        sb.append("span");
        if (span.getSrc_lan_list() != null && !span.getSrc_lan_list().isEmpty()) {
          // Source lans are joined with "|" the same way as bond members. For example
          // ["eth1","eth2"] gives " eth1|eth2".
          for (int i = 0; i < span.getSrc_lan_list().size(); i++) {
            if (i == 0) {
              sb.append(" ");
            } else {
              sb.append("|");
            }
            sb.append(span.getSrc_lan_list().get(i));
          }
        } else {
          sb.append(" ");
          sb.append("null");
        }
        if (span.getSrc_vlan_list() != null && !span.getSrc_vlan_list().isEmpty()) {
          for (int i = 0; i < span.getSrc_vlan_list().size(); i++) {
            if (i == 0) {
              sb.append(" ");
            } else {
              sb.append("|");
            }
            sb.append(span.getSrc_vlan_list().get(i));
          }
        } else {
          sb.append(" ");
          sb.append("null");
        }
        // A target is written only when StringUtil.isNotBlank accepts it. Otherwise the token is
        // "null".
        if (StringUtil.isNotBlank(span.getTarget_lan())) {
          sb.append(" ");
          sb.append(span.getTarget_lan());
        } else {
          sb.append(" ");
          sb.append("null");
        }
        if (StringUtil.isNotBlank(span.getTarget_vlan())) {
          sb.append(" ");
          sb.append(span.getTarget_vlan());
        } else {
          sb.append(" ");
          sb.append("null");
        }
        configurationLine.add(sb.toString());
      }
    }

    // The global QoS line is written only when the object is present. When QoS is disabled the
    // line is just "qos-global false".
    QosGlobal qosGlobal = configuration.getQos_global();
    if(qosGlobal != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("qos-global");
      sb.append(" ");
      sb.append(qosGlobal.getEnable() ? "true" : "false");
      if (qosGlobal.getEnable()) {
        sb.append(" ");
        // The wan1 limit and the guarantee are always written as numbers. A wan2 or mobile limit
        // of zero or less is written as "null". For example, limits 100, 0 and 50 with guarantee
        // 20 give "qos-global true 100 null 50 20".
        sb.append(String.valueOf(qosGlobal.getWan1_limit()));
        sb.append(" ");
        sb.append(qosGlobal.getWan2_limit() > 0 ? String.valueOf(qosGlobal.getWan2_limit()) : "null");
        sb.append(" ");
        sb.append(qosGlobal.getMobile_limit() > 0 ? String.valueOf(qosGlobal.getMobile_limit()) : "null");
        sb.append(" ");
        sb.append(String.valueOf(qosGlobal.getGuarantee()));
      }
      configurationLine.add(sb.toString());
    }

    // A qos-rule line holds the match fields, then the limit and guarantee bandwidths converted
    // with String.valueOf.
    if (configuration.getQos_rule() != null && !configuration.getQos_rule().isEmpty()) {
      for (QosRule qosRule : configuration.getQos_rule()) {
        StringBuffer sb = new StringBuffer();
        sb.append("qos-rule");
        sb.append(" ");
        sb.append(qosRule.getSrc_cidr());
        sb.append(" ");
        sb.append(qosRule.getDst_cidr());
        sb.append(" ");
        sb.append(qosRule.getProtocol());
        sb.append(" ");
        sb.append(qosRule.getDst_port());
        sb.append(" ");
        sb.append(String.valueOf(qosRule.getLimit_bandwidth()));
        sb.append(" ");
        sb.append(String.valueOf(qosRule.getGuarantee_bandwidth()));
        configurationLine.add(sb.toString());
      }
    }

    // Each config entry becomes a plain "config <key> <value>" line.
    if (configuration.getConfig() != null && !configuration.getConfig().isEmpty()) {
      for (Config config : configuration.getConfig()) {
        StringBuffer sb = new StringBuffer();
        sb.append("config");
        sb.append(" ");
        sb.append(config.getConfig_key());
        sb.append(" ");
        sb.append(config.getConfig_value());
        configurationLine.add(sb.toString());
      }
    }

    // All collected lines are written to the temp file in one call. The path is returned so the
    // constructor can pass it to the command and delete the file afterwards.
    FileUtil.writeLines(tmpFile, configurationLine, false);
    return tmpFile;
  }
}
